/*
 * Paints a panel background as a thin rounded outline in "Panel.topColor". Along the top it adds a
 * 24 pixel title strip filled with a gradient from "Panel.topColor" to "Panel.bottomColor",
 * rounded only at its upper corners.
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

public class FramePainter extends SynthPainter {

    private static final int CORNER_RADIUS = 6;
    
    @Override
     public void paintPanelBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        Color gradientTopColor = UIManager.getColor("Panel.topColor");
        Color gradientBottomColor = UIManager.getColor("Panel.bottomColor");
        Graphics2D g2 = (Graphics2D)g;
        int realX = x + 1;
        int realY = y + 1;
        int realWidth = w - 2;
        int realHeight = h - 2;
        // Unlike the button painters, the gradient's x is taken from the inset rectangle; it is
        // only an anchor, since the gradient is vertical.
        int midXPoint = realX  + (realWidth / 2);

        // Outline of the whole panel, then a 24 pixel high gradient title strip
        GradientPaint grPaint = new GradientPaint(midXPoint,y,
                gradientTopColor, midXPoint, y + 24, 
                gradientBottomColor);
        g2.setPaint(gradientTopColor);
        g2.setColor(gradientTopColor);
        // The outline is drawn before antialiasing is switched on, so it stays aliased.
        g2.drawRoundRect(realX, realY, realWidth, realHeight, CORNER_RADIUS, CORNER_RADIUS);
        g2.setPaint(grPaint);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2.fillRoundRect(realX, realY, realWidth, 24, CORNER_RADIUS, CORNER_RADIUS);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_OFF);         
        // Square off the lower corners of the title strip
        g2.fillRect(realX, realY + 24 - CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS);
        // Both squares use the gradient paint set above. With w 200 the right square starts at
        // realX + 192 and covers the strip's last 6 columns in its bottom 6 rows.
        g2.fillRect(realX + realWidth - CORNER_RADIUS, realY + 24 - CORNER_RADIUS, CORNER_RADIUS, 
                CORNER_RADIUS);        
    }
}
