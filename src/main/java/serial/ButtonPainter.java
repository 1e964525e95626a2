/*
 * Paints Synth buttons as rounded rectangles inset one pixel from the given bounds. The border is
 * an antialiased outline in "Panel.borderColor". The background is a vertical gradient from
 * "Panel.gradientTopColor" to "Panel.gradientBottomColor", reversed while the button is pressed.
 * Colours are read from UIManager on every call, and antialiasing is switched on only for the
 * shape being drawn.
 */
package serial;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class ButtonPainter extends SynthPainter {

    /**
     * Arc width and height of the corners in pixels, shared by border and background so their
     * outlines match.
     */
    private static final int CORNER_RADIUS = 8;
    @Override
     public void paintButtonBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
        Color borderColor = UIManager.getColor("Panel.borderColor");
        Graphics2D g2 = (Graphics2D)g;
        g2.setColor(borderColor);
        g2.setPaint(borderColor);
        // The one-pixel inset keeps the outline inside the bounds: with x 0 and w 100 it spans
        // columns 1 to 99.
        int realX = x + 1;
        int realY = y + 1;
        int realWidth = w - 2;
        int realHeight = h - 2;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2.drawRoundRect(realX, realY, realWidth, realHeight, CORNER_RADIUS, CORNER_RADIUS);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_OFF);         
    }

    @Override
     public void paintButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        Color gradientTopColor = UIManager.getColor("Panel.gradientTopColor");
        Color gradientBottomColor = UIManager.getColor("Panel.gradientBottomColor");
        // A pressed button shows the gradient upside down
        if ((context.getComponentState() &  SynthConstants.PRESSED) == 
                SynthConstants.PRESSED) {
            // The state is tested as a bit mask, so the swap also happens when flags such as
            // FOCUSED are set alongside PRESSED.
            Color tempColor = gradientTopColor;
            gradientTopColor = gradientBottomColor;
            gradientBottomColor = tempColor;
        }
        Graphics2D g2 = (Graphics2D)g;
        int realX = x + 1;
        int realY = y + 1;
        int realWidth = w - 2;
        int realHeight = h - 2;
        int midXPoint = (realWidth) / 2;
        // The gradient runs straight down from y to y + realHeight, so only the row decides the
        // colour. With y 0 and h 30 it spans rows 0 to 28, while the fill covers rows 1 to 28.
        GradientPaint grPaint = new GradientPaint(x + midXPoint,y,
                gradientTopColor, x + midXPoint   , y + realHeight, 
                gradientBottomColor);
        g2.setPaint(grPaint);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2.fillRoundRect(realX, realY, realWidth, realHeight, CORNER_RADIUS, CORNER_RADIUS);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_OFF);         
    }
    
}
