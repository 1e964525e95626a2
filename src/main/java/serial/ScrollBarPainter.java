/*
 * Paints scroll bars with rounded rectangles: a track filled with "Panel.fillColor", outlines in
 * "Panel.borderColor", and a thumb filled with a left-to-right gradient. When disabled, the track
 * and bar outlines fade to alpha 35, while the thumb is not painted at all. Every shape spans w -
 * 1 by h - 1, so outlines land on the last column and row of the bounds and fills sit just inside
 * them.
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

public class ScrollBarPainter extends SynthPainter {
 
    private static final int CORNER_RADIUS = 4;    
    @Override
     public void paintScrollBarTrackBackground(SynthContext context, Graphics g, int x, int y, int w, 
             int h, int orientation) {
        Graphics2D g2 = (Graphics2D)g;
        Color color  = UIManager.getColor("Panel.fillColor");
        // Only a state exactly equal to DISABLED counts here; combined with any other flag, the
        // full colour is used. Alpha 35 of 255 leaves the colour about 14% opaque.
        Color fillColor;
        // Disabled scroll bars are drawn mostly transparent
        if (context.getComponentState() != SynthConstants.DISABLED)
            fillColor  = color ;
        else 
            fillColor = new Color(color.getRed(), 
                   color.getGreen(), color.getBlue(), 35);        
                     
        g2.setPaint(fillColor);
        g2.fillRoundRect(x, y, w - 1, h - 1, CORNER_RADIUS, CORNER_RADIUS);
    }

    @Override
     public void paintScrollBarTrackBorder(SynthContext context, Graphics g, int x, int y, int w, int h,
             int orientation) {
        Color color = UIManager.getColor("Panel.borderColor");
        Color borderColor;
        if (context.getComponentState() != SynthConstants.DISABLED)
            borderColor = color;
        else 
            borderColor = new Color(color.getRed(), 
                   color.getGreen(), color.getBlue(), 35);        
        Graphics2D g2 = (Graphics2D)g;
        g2.setColor(borderColor);
        g2.drawRoundRect(x , y , w - 1, h - 1, CORNER_RADIUS, CORNER_RADIUS);
    }   

    @Override
     public void paintScrollBarBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
        Color color = UIManager.getColor("Panel.borderColor");
        Color borderColor;
        if (context.getComponentState() != SynthConstants.DISABLED)
            borderColor = color;
        else 
            borderColor = new Color(color.getRed(), 
                   color.getGreen(), color.getBlue(), 35);        
        Graphics2D g2 = (Graphics2D)g;
        g2.setColor(borderColor);
        g2.drawRoundRect(x, y, w - 1, h - 1, CORNER_RADIUS, CORNER_RADIUS);
    }
    
    @Override
     public void paintScrollBarThumbBorder(SynthContext context, Graphics g, int x, int y, int w, int h, 
             int orientation) {
        // The thumb outline is drawn, with antialiasing on, only for a state other than exactly
        // DISABLED.
        if (context.getComponentState() != SynthConstants.DISABLED) {
            Color borderColor = UIManager.getColor("Panel.borderColor");
            Graphics2D g2 = (Graphics2D)g;
            g2.setColor(borderColor);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                    RenderingHints.VALUE_ANTIALIAS_ON);
            g2.drawRoundRect(x , y, w - 1, h - 1, CORNER_RADIUS, CORNER_RADIUS);
        }
    }
    
    @Override
     public void paintScrollBarThumbBackground(SynthContext context, Graphics g, int x, int y, int w, int h,
             int orientation) {
        // This check is a bit mask, unlike the others in this class, so any state that includes
        // DISABLED skips the thumb fill.
        if ((context.getComponentState() & SynthConstants.DISABLED) != 
                SynthConstants.DISABLED) {
            int midPoint = y + (h / 2);
            Color topColor = UIManager.getColor("Panel.gradientTopColor");
            Color bottomColor = UIManager.getColor("Panel.gradientBottomColor");
            // Both gradient points share the vertical midpoint, so the colour changes only across
            // the width: top colour at x, bottom colour at x + w.
            GradientPaint grPaint = new GradientPaint(x,midPoint,topColor,x + w, midPoint,
                    bottomColor);
            Graphics2D g2 = (Graphics2D)g;
            g2.setPaint(grPaint);
            g2.fillRoundRect(x, y, w - 1, h - 1, CORNER_RADIUS, CORNER_RADIUS);
        }
    }
    
}
