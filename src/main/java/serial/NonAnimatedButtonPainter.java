/*
 * Paints Synth buttons the same way in every state: an antialiased rounded outline in
 * "Panel.borderColor" and a rounded fill with a vertical gradient from "Panel.gradientTopColor" to
 * "Panel.gradientBottomColor", both inset one pixel from the given bounds.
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

public class NonAnimatedButtonPainter extends SynthPainter {

    private static final int CORNER_RADIUS = 8;
    @Override
     public void paintButtonBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
        Color borderColor = UIManager.getColor("Panel.borderColor");
        Graphics2D g2 = (Graphics2D)g;
        g2.setColor(borderColor);
        g2.setPaint(borderColor);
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

    /**
     * The component state is never read, so the gradient has the same direction whether or not the
     * button is pressed.
     */
    @Override
     public void paintButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        Color gradientTopColor = UIManager.getColor("Panel.gradientTopColor");
        Color gradientBottomColor = UIManager.getColor("Panel.gradientBottomColor");
        Graphics2D g2 = (Graphics2D)g;
        int realX = x + 1;
        int realY = y + 1;
        int realWidth = w - 2;
        int realHeight = h - 2;
        // midXPoint is half the inset width, measured from x. Any column gives the same colour,
        // because the gradient runs vertically from y to y + realHeight.
        int midXPoint = (realWidth) / 2;
        GradientPaint grPaint = new GradientPaint(x + midXPoint,y,
                gradientTopColor, x + midXPoint   , y + realHeight, 
                gradientBottomColor);
        g2.setPaint(grPaint);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Antialiasing is on only for this fill and is set to off afterwards.
        g2.fillRoundRect(realX, realY, realWidth, realHeight, CORNER_RADIUS, CORNER_RADIUS);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_OFF);          
    }
    
}
