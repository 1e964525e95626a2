/*
 * Paints a Synth spinner with rounded outlines: the border method strokes a rounded outline plus a
 * vertical divider, the background method fills a vertical gradient from the divider to the right
 * edge, and the arrow method fills a small triangle for each arrow button. All three read their
 * colors from UIManager Panel keys, turn antialiasing on only for curved or sloped drawing, and
 * switch it back off before returning.
 */
package serial;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class SpinnerPainter extends SynthPainter {

	/**
	 * Arc width and height passed to every rounded-rectangle call, so each corner curve is 8 px
	 * across.
	 */
	private static final int CORNER_RADIUS = 8;

	@Override
	public void paintSpinnerBorder(SynthContext context, Graphics g, int x, int y,
					int w, int height) {
		// When the component state equals DISABLED exactly, the border keeps its RGB but gets
		// alpha 35 out of 255, so it shows faintly.
		Color color = UIManager.getColor("Panel.borderColor");
		if (context.getComponentState() == javax.swing.plaf.synth.SynthConstants.DISABLED) {
			color = new Color(color.getRed(), color.getGreen(),
							color.getBlue(), 35);
		}

		Graphics2D g2 = (Graphics2D) g;

		g2.setColor(color);
		// Insets the outline by one pixel on each side; with w=40 the rounded rectangle spans x+1
		// to x+39.
		int realX = x + 1;
		int realY = y + 1;
		int realWidth = w - 2;
		int realHeight = height - 2;

		// X position of border between Text field and Arrow buttons.
		int dividerX = realX + 24;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);

		g2.drawRoundRect(realX, realY, realWidth, realHeight, CORNER_RADIUS,
						CORNER_RADIUS);
		// The divider is drawn with antialiasing off, so the one-pixel vertical line is not
		// blended across neighbouring columns.
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_OFF);
		g2.drawLine(dividerX, realY, dividerX, realY + realHeight);

	}

	@Override
	public void paintSpinnerBackground(SynthContext context, Graphics g, int x,
					int y, int w, int height) {

		Color gradientTopColor = UIManager.getColor("Panel.gradientTopColor");		
		if (context.getComponentState() == javax.swing.plaf.synth.SynthConstants.DISABLED) {
			gradientTopColor = new Color(gradientTopColor.getRed(),
							gradientTopColor.getGreen(),
							gradientTopColor.getBlue(), 35);
		}

		Color gradientBottomColor = UIManager.getColor("Panel.gradientBottomColor");		
		if (context.getComponentState() == javax.swing.plaf.synth.SynthConstants.DISABLED) {
			gradientBottomColor = new Color(gradientBottomColor.getRed(),
							gradientBottomColor.getGreen(),
							gradientBottomColor.getBlue(), 35);
		}

		Graphics2D g2 = (Graphics2D) g;

		int realX = x + 1;
		int realY = y + 1;
		int realWidth = w - 2;
		int realHeight = height - 2;

		int midXPoint = realWidth / 2;

		// X position of border between Text field and Arrow buttons.
		int dividerX = realX + 25;

		// Both gradient points share the same x, so the color changes only vertically, from the
		// top color at y to the bottom color at y plus realHeight.
		GradientPaint grPaint = new GradientPaint(x + midXPoint, y,
						gradientTopColor, x + midXPoint, y + realHeight,
						gradientBottomColor);
		g2.setPaint(grPaint);

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);
		// Fills only from the divider to the right inset edge, so the part left of the divider is
		// not painted by this method.
		g2.fillRoundRect(dividerX, realY, realX + realWidth - dividerX, realHeight, CORNER_RADIUS,
						CORNER_RADIUS);
		// Squares off the rounded corners on the divider side.
		g2.fillRect(dividerX, realY, CORNER_RADIUS, realHeight);

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_OFF);

	}

	@Override
	public void paintArrowButtonForeground(SynthContext context, Graphics g,
					int x, int y, int w, int height, int direction) {
		Color color = UIManager.getColor("Panel.borderColor");
		if (context.getComponentState() == javax.swing.plaf.synth.SynthConstants.DISABLED) {
			color = new Color(color.getRed(), color.getGreen(),
							color.getBlue(), 35);
		}

		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(color);
		g2.setPaint(color);

		int realX = x + 1;
		int realY = y + 1;
		int realWidth = w - 2;
		int realHeight = height - 2;

		// Worked example: w=h=12 gives realX=x+1, realWidth=10, midXPoint=x+6 and midYPoint=y+6;
		// NORTH then yields points (x+1,y+9), (x+6,y+3), (x+11,y+9), an upward triangle six pixels
		// tall.
		int midYPoint = realY + realHeight / 2;
		int midXPoint = realX + realWidth / 2;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);

		int[] xPoints = null;
		int[] yPoints = null;
		int numPoints = 3;
		if (direction == javax.swing.SwingConstants.NORTH) {
			xPoints = new int[] {realX, midXPoint, realX + realWidth};
			yPoints = new int[] {midYPoint + 3, midYPoint - 3, midYPoint + 3};
		} else if (direction == javax.swing.SwingConstants.SOUTH) {
			xPoints = new int[] {realX, midXPoint, realX + realWidth};
			yPoints = new int[] {midYPoint - 3, midYPoint + 3, midYPoint - 3};

		} else {
			xPoints = new int[] {realX, midXPoint, realX + realWidth};
			yPoints = new int[] {midYPoint - 3, midYPoint - 3, midYPoint - 3};

		}
		g2.fillPolygon(xPoints, yPoints, numPoints);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_OFF);

	}
}
