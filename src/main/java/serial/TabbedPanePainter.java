/*
 * Paints Synth tabbed-pane parts: gradient tab backgrounds, tab outlines with rounded top corners,
 * an open-topped content border and a line under the tab area. A selected tab gets the reversed
 * gradient and no bottom line, so it stays open toward the content below. Colors come from
 * UIManager Panel keys.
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

public class TabbedPanePainter extends SynthPainter {

	private static final int CORNER_RADIUS = 8;

	@Override
	public void paintTabbedPaneTabBackground(SynthContext context, Graphics g,
					int x, int y, int w, int h, int tabIndex) {
		Color gradientTopColor = UIManager.getColor("Panel.gradientTopColor");		
		Color gradientBottomColor = UIManager.getColor("Panel.gradientBottomColor");		
		Graphics2D g2 = (Graphics2D) g;
		int midPoint = x + w / 2;
		
		// Unselected tabs run from the top color to the bottom color; the else branch swaps them
		// for a selected tab.
		if ((context.getComponentState() & javax.swing.plaf.synth.SynthConstants.SELECTED) != javax.swing.plaf.synth.SynthConstants.SELECTED) {
			GradientPaint grPaint = new GradientPaint(midPoint, y,
							gradientTopColor, 
							midPoint, y + h + 1,
							gradientBottomColor);
			g2.setPaint(grPaint);
		} else {
			GradientPaint grPaint = new GradientPaint(midPoint, y,
							gradientBottomColor,
							midPoint, y + h + 1,
							gradientTopColor);
			g2.setPaint(grPaint);
		}
		// The rounded fill covers h+1 rows and the following rect squares off its bottom corners;
		// with h=20 the rect covers rows y+12 through y+20, the last row of the rounded shape.
		g2.fillRoundRect(x, y, w, h + 1, CORNER_RADIUS, CORNER_RADIUS);
		g2.fillRect(x, y + h - CORNER_RADIUS, w, CORNER_RADIUS + 1);

	}

	@Override
	public void paintTabbedPaneTabBorder(SynthContext context, Graphics g, int x, int y,
					int w, int h, int tabIndex) {
		Color color = UIManager.getColor("Panel.borderColor");
		if (context.getComponentState() == javax.swing.plaf.synth.SynthConstants.DISABLED) {
			color = new Color(color.getRed(), color.getGreen(),
							color.getBlue(), 35);
		}

		Graphics2D g2 = (Graphics2D) g;

		g2.setColor(color);

		// Only unselected tabs get a bottom edge at y+h.
		if ((context.getComponentState() & javax.swing.plaf.synth.SynthConstants.SELECTED) != javax.swing.plaf.synth.SynthConstants.SELECTED) {
			g2.drawLine(x, y + h, x + w, y + h);
		}

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);

		// Straight edges stop 5 px short of each top corner, where the 8 px arcs take over; the
		// arcs span 90 to 180 degrees for the top left and 0 to 90 degrees for the top right.
		int cornerCompensation = CORNER_RADIUS - 3;
		g2.drawLine(x, y + h, x, y + cornerCompensation);
		g2.drawArc(x, y, CORNER_RADIUS, CORNER_RADIUS, 90, 90);
		g2.drawLine(x + cornerCompensation, y, x + w - cornerCompensation, y);
		g2.drawArc(x + w - CORNER_RADIUS, y, CORNER_RADIUS, CORNER_RADIUS, 0, 90);
		g2.drawLine(x + w, y + cornerCompensation, x + w, y + h);

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_OFF);

	}

	@Override
	public void paintTabbedPaneContentBorder(SynthContext context, Graphics g, int x,
					int y, int w, int h) {
		Color color = UIManager.getColor("Panel.borderColor");
		if (context.getComponentState() == javax.swing.plaf.synth.SynthConstants.DISABLED) {
			color = new Color(color.getRed(), color.getGreen(),
							color.getBlue(), 35);
		}

		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(color);

		// Draws the left, bottom and right sides with the top left open; the -1 keeps the right
		// and bottom edges inside the w by h area.
		int[] xPoints = new int[] {x, x, x + w - 1, x + w - 1};
		int[] yPoints = new int[] {y, y + h - 1, y + h - 1, y};
		int numPoints = 4;

		g2.drawPolyline(xPoints, yPoints, numPoints);

		if ((context.getComponentState() & javax.swing.plaf.synth.SynthConstants.DISABLED) == javax.swing.plaf.synth.SynthConstants.DISABLED) {
			color = new Color(color.getRed(), color.getGreen(),
							color.getBlue(), 35);
		}		
	}

	@Override
	public void paintTabbedPaneTabAreaBorder(SynthContext context, Graphics g, int x,
					int y, int w, int h) {
		Color color = UIManager.getColor("Panel.borderColor");
		if (context.getComponentState() == javax.swing.plaf.synth.SynthConstants.DISABLED) {
			color = new Color(color.getRed(), color.getGreen(),
							color.getBlue(), 35);
		}

		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(color);

		// The line sits at y+h, one row below an area h rows tall starting at y.
		g2.drawLine(x, y + h, x + w, y + h);

	}
}
