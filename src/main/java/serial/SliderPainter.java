/*
 * Paints a vertical slider as a narrow rounded track centred in the bounds, plus a left-pointing
 * arrow thumb. The track background first fills the whole bar. When enabled, it then overlays a
 * horizontal gradient from the bottom of the track up to a cutoff derived from the JSlider's
 * value, minimum and maximum, and the track border outlines the same bar. The thumb border and
 * background share one five-point outline and draw nothing while the state is exactly DISABLED.
 */
package serial;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JSlider;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class SliderPainter extends SynthPainter {

    /**
     * Used both for corner rounding and as half the track width, so the track is 8 pixels wide.
     */
    private static final int CORNER_RADIUS = 4;
    @Override
     public void paintSliderTrackBackground(SynthContext context, Graphics g, int x, int y, int w, int h,
             int orientation) {
            
        Color color = UIManager.getColor("Panel.fillColor");

        Color fillColor;
        if (context.getComponentState() != SynthConstants.DISABLED)
            fillColor  = color ;
        else 
            fillColor = new Color(color.getRed(), 
                   color.getGreen(), color.getBlue(), 35);        
        
        Graphics2D g2 = (Graphics2D)g;
        // The bar starts CORNER_RADIUS left of the centre: with x 0 and w 20 it covers columns 6
        // to 13 and rows y to y + h - 2.
        int midPoint = w / 2;
        g2.setPaint(fillColor);
        g2.fillRoundRect(x + midPoint - CORNER_RADIUS, y,
                2 * CORNER_RADIUS, h - 1, CORNER_RADIUS, CORNER_RADIUS);
        
        if ( context.getComponentState() != SynthConstants.DISABLED ) {
            Color gradientLeftColor = UIManager.getColor("Panel.gradientLeftColor");
            Color gradientRightColor = UIManager.getColor("Panel.gradientRightColor");
            // Horizontal gradient across the track width: left colour at its left edge, right
            // colour at its right edge, level with y + h - 3.
            GradientPaint grPaint = new GradientPaint(x + midPoint - CORNER_RADIUS, y + h - 3,
                    gradientLeftColor, x + midPoint + CORNER_RADIUS, y + h - 3,
                    gradientRightColor);
            g2.setPaint(grPaint);
            
            // Fill the track from the bottom up to the current value
            int value = ((JSlider)context.getComponent()).getValue();
            // The painted component must be a JSlider; any other component throws
            // ClassCastException at these casts.
            int max = ((JSlider)context.getComponent()).getMaximum();
            int min = ((JSlider)context.getComponent()).getMinimum();
            int adjustedValue = 0;
            int totalLength = 0;
            // When min and max share a sign, the length is the gap between them and the value is
            // offset by min. For example, 10..110 with value 35 gives an adjusted value of 25.
            if (((min < 0) && (max < 0)) || ((min >= 0) && (max >= 0))) {
                totalLength = Math.abs(max - min);
                adjustedValue = value - min;
            } else {
                // With mixed signs, the span is the sum of the magnitudes and the value is
                // measured from min: with -50..50, value -20 gives 30 and value 20 gives 70, out
                // of 100.
                totalLength = Math.abs(max) + Math.abs(min);
                if (value < 0) {
                    adjustedValue = Math.abs(min) - Math.abs(value);
                } else {
                    adjustedValue = Math.abs(min) + value;
                }
            }
            
            // This is the share of the range above the value: 0 at the maximum, 1 at the minimum.
            // Adjusted 25 of 100 gives 0.75, so h = 200 with y = 0 puts the cutoff at 150.
            float relativeValue = Math.abs((float)(totalLength - adjustedValue) / totalLength);
            // If min equals max, totalLength is 0 and the float division gives NaN. The cast then
            // yields 0 and NaN fails the test below, so cutoff becomes y - 4.
            int cutoff = y + (int)(h * relativeValue);
            // The cutoff is nudged by CORNER_RADIUS towards the middle: down in the upper half, up
            // in the lower half. At the maximum, relativeValue 0 gives cutoff y + 4, so the fill
            // starts at y + 5.
            if (relativeValue < 0.5)
                cutoff += CORNER_RADIUS;
            else
                cutoff -= CORNER_RADIUS;
            
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                    RenderingHints.VALUE_ANTIALIAS_ON);
            // The filled part runs from cutoff + 1 down to the bottom of the bounds. With cutoff
            // 146, y 0 and h 200 it covers rows 147 to 199.
            g2.fillRoundRect(x + midPoint - CORNER_RADIUS, 
                    cutoff + 1, 2 * CORNER_RADIUS, 
                    y + h - cutoff - 1, CORNER_RADIUS, CORNER_RADIUS);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                    RenderingHints.VALUE_ANTIALIAS_OFF);
        }
    }

    @Override
     public void paintSliderTrackBorder(SynthContext context, Graphics g, int x, int y, int w, int h,
             int orientation) {
        Color color = UIManager.getColor("Panel.borderColor");
        Color borderColor;
        if (context.getComponentState() != SynthConstants.DISABLED)
            borderColor = color;
        else 
            borderColor = new Color(color.getRed(), 
                   color.getGreen(), color.getBlue(), 35);        
        // Same 8-pixel bar as the track background, outlined over columns x + w/2 - 4 to x + w/2 +
        // 4 so it frames the fill.
        int midPoint = w / 2;
        Graphics2D g2 = (Graphics2D)g;
        g2.setColor(borderColor);
        g2.drawRoundRect(x + midPoint - CORNER_RADIUS , 
                y, 2 * CORNER_RADIUS, h - 1, CORNER_RADIUS, 
                CORNER_RADIUS);
    }    
    
    @Override
     public void paintSliderThumbBorder(SynthContext context, Graphics g, int x, int y, int w, int h,
             int orientation) {
    
        if (context.getComponentState() != SynthConstants.DISABLED) {
            Color borderColor = UIManager.getColor("Panel.borderColor");
            Graphics2D g2 = (Graphics2D)g;
            g2.setColor(borderColor);
            int realX = x + 1;
            int realY     = y + 1;
            int realWidth = w - 2;
            int realHeight = h - 2;
            // The polyline runs along the top from near the right edge to realX + 5, in to the tip
            // at realX on the middle row, and back along the bottom. Two 3 by 3 quarter arcs and a
            // vertical line then close the rounded right side.
            int midYPoint = (realY)  + realHeight / 2;
            // Arrow-shaped thumb pointing left, rounded on the right
            int xPoints[] = {realX + (realWidth - 3), realX + 5,realX,
                realX + 5,realX + (realWidth - 3)};
            // With x 0, y 0, w 20 and h 11 the points are (16,1), (6,1), (1,5), (6,10) and
            // (16,10).
            int yPoints[] = {realY,realY,midYPoint,realY + realHeight,
                realY + realHeight};
            int numPoints = 5;
            
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                    RenderingHints.VALUE_ANTIALIAS_ON);
            g2.drawPolyline(xPoints, yPoints, numPoints);
            // Start angle 0 with extent 90 draws the top-right quarter; start 270 with extent 90
            // below draws the bottom-right quarter.
            g2.drawArc(realX + (realWidth - 3), realY, 3, 3, 0, 90);
            g2.drawArc(realX + (realWidth - 3), realY + realHeight - 3, 3, 3, 270, 90);
            g2.drawLine(realX+realWidth, realY + 2,realX + realWidth, realY + realHeight - 3);
            
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
            RenderingHints.VALUE_ANTIALIAS_OFF);
            
        }  
    }
    
    @Override
     public void paintSliderThumbBackground(SynthContext context, Graphics g, int x, int y, int w, int h,
             int orientation) {
        if ( context.getComponentState() != SynthConstants.DISABLED ) {
            Color topColor = UIManager.getColor("Panel.gradientTopColor");
            Color bottomColor = UIManager.getColor("Panel.gradientBottomColor");
            int realX = x + 1;
            int realY     = y + 1;
            int realWidth = w - 2;
            int realHeight = h - 2;
            int midYPoint = (realY)  + realHeight / 2;
            // The gradient covers only the 12 rows from y. This GradientPaint is acyclic, so rows
            // further down take the bottom colour.
            GradientPaint grPaint = new GradientPaint(x,y,topColor,x, y + 12,
                    bottomColor);
            Graphics2D g2 = (Graphics2D)g;
            g2.setPaint(grPaint);
            int xPoints[] = {realX + (realWidth - 3), realX + 5,realX,realX + 5,
                realX + (realWidth - 3)};
            int yPoints[] = {realY,realY,midYPoint,realY + realHeight,
                realY + realHeight};
            int numPoints = 5;
            
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                    RenderingHints.VALUE_ANTIALIAS_ON);
            // fillPolygon closes the shape from the last point back to the first, leaving a
            // straight edge at realX + realWidth - 3. The 3-pixel-wide rounded rectangle fills the
            // strip beyond it, rounding its corners like the border.
            g2.fillPolygon(xPoints, yPoints, numPoints);
            g2.fillRoundRect(realX + (realWidth - 3), realY, 3, realHeight,3, 3);
            
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                    RenderingHints.VALUE_ANTIALIAS_OFF);
            
        } 
    }    
}
