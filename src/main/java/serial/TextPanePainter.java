/*
 * Strokes a rounded rectangle around a Synth text pane in Panel.borderColor, faded to alpha 35
 * when the state is exactly DISABLED, with antialiasing on only while drawing.
 */
package serial;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class TextPanePainter extends SynthPainter {

	private static final int CORNER_RADIUS = 8;

	@Override
	public void paintTextPaneBorder(SynthContext context, Graphics g, int x, int y,
					int w, int h) {
		Color color = UIManager.getColor("Panel.borderColor");
		if (context.getComponentState() == javax.swing.plaf.synth.SynthConstants.DISABLED) {
			color = new Color(color.getRed(), color.getGreen(),
							color.getBlue(), 35);
		}

		Graphics2D g2 = (Graphics2D) g;

		g2.setColor(color);

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);

		// Width and height are reduced by one because drawRoundRect covers width+1 by height+1
		// pixels.
		g2.drawRoundRect(x, y, w - 1, h - 1, CORNER_RADIUS, CORNER_RADIUS);

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_OFF);

	}
}
