/*
 * Paints radio buttons and radio button menu items with the button look. Each gets a border inset
 * one pixel in "Panel.borderColor" and a rounded vertical gradient fill from
 * "Panel.gradientTopColor" to "Panel.gradientBottomColor". The two border methods hold identical
 * code, so both kinds of component get the same outline, and none of the methods reads the
 * component state.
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

public class RadioButtonPainter extends SynthPainter {
    private static final int CORNER_RADIUS = 8;
    
    @Override
     public void paintRadioButtonBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
        Color borderColor = UIManager.getColor("Panel.borderColor");
        Graphics2D g2 = (Graphics2D)g;
        g2.setColor(borderColor);
        g2.setPaint(borderColor);
        int realX = x + 1;
        int realY = y + 1;
        int realWidth = w - 2;
        int realHeight = h - 2;
        // The plain rectangle is drawn first, without antialiasing, over the same bounds as the
        // rounded one. The border therefore keeps square corners, and the antialiased rounded pass
        // only adds soft pixels inside each corner.
        g2.drawRect(realX, realY, realWidth, realHeight);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2.drawRoundRect(realX, realY, realWidth, realHeight, CORNER_RADIUS, CORNER_RADIUS);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_OFF);          
    }
    
    @Override
     public void paintRadioButtonMenuItemBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
        Color borderColor = UIManager.getColor("Panel.borderColor");
        Graphics2D g2 = (Graphics2D)g;
        g2.setColor(borderColor);
        g2.setPaint(borderColor);
        int realX = x + 1;
        int realY = y + 1;
        int realWidth = w - 2;
        int realHeight = h - 2;
        // Same two-pass outline as the radio button border: square aliased rectangle first,
        // antialiased rounded one on top.
        g2.drawRect(realX, realY, realWidth, realHeight);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2.drawRoundRect(realX, realY, realWidth, realHeight, CORNER_RADIUS, CORNER_RADIUS);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_OFF);          
    }    

    @Override
     public void paintRadioButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        Color gradientTopColor = UIManager.getColor("Panel.gradientTopColor");
        Color gradientBottomColor = UIManager.getColor("Panel.gradientBottomColor");
        Graphics2D g2 = (Graphics2D)g;
        int realX = x + 1;
        int realY = y + 1;
        int realWidth = w - 2;
        int realHeight = h - 2;
        // With x 0, y 0, w 20 and h 20 the fill covers 1 to 18 each way, and the gradient runs
        // from (9, 0) to (9, 18).
        int midXPoint = (realWidth) / 2;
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
