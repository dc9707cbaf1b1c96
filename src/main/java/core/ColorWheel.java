/*
 * Circular hue and saturation picker: each pixel of a disc is colored by its angle (hue) and its
 * distance from the centre (saturation) at the stored brightness, with a cross-shaped knob at the
 * current color. layout derives the centre and radius from the bounds, and both rendering and
 * pointer mapping depend on them, so layout must run first. Left presses and drags set hue and
 * saturation from the pointer and notify listeners; the setters store values without notifying.
 */
package core;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_290;

public class ColorWheel extends Panel implements MouseListener {
    private static final int KNOB_MARGIN = 2;
    private static final int SIZE = 50;
    private final List listeners = new ArrayList();
    private double hue = 0.0;
    private double saturation = 0.0;
    private double brightness = 1.0;
    private int radius;
    private int centerX;
    private int centerY;

    public ColorWheel() {
        setEnabled(false);
        addMouseListener(this);
    }

    @Override
    protected void layout() {
        centerX = width / 2;
        centerY = height / 2;
        // Two pixels less than the half-size, so the knob's 2-pixel arms stay inside the bounds
        // when saturation is 1.
        radius = Math.min(centerX, centerY) - KNOB_MARGIN;
    }

    @Override
    public void render(Graphics graphics) {
        // All disc and knob fills are issued between begin and end as one batch, using vertex
        // format class_290.field_1576.
        graphics.begin(Graphics.QUADS, class_290.field_1576);
        renderDisc(graphics);
        renderKnob(graphics);
        graphics.end();
    }

    private void renderDisc(Graphics graphics) {
        // Scans the bounding square pixel by pixel and skips points at or beyond the radius. At
        // the 103 preferred size the radius is 49, so up to 99 by 99 single-pixel fills are made
        // per frame.
        for (int x = -radius; x <= radius; ++x) {
            for (int y = -radius; y <= radius; ++y) {
                double distance;
                if ((distance = Math.sqrt(x * x + y * y)) >= radius) continue;
                double hue = computeHue(x, y);
                int pixelColor = ColorMath.hsbToRgb(hue, normalizeDistance(distance), brightness);
                // Fades the outermost pixel for a smooth edge
                double alpha = Math.min(1.0, (radius - distance));
                // Example: with radius 49, a pixel at distance 48.6 gets alpha 0.4, while anything
                // nearer than 48 stays fully opaque.
                pixelColor = ColorMath.withAlpha(pixelColor, alpha);
                graphics.fill(centerX + x, centerY + y, 1, 1, pixelColor);
            }
        }
    }

    private void renderKnob(Graphics graphics) {
        // Inverse of computeHue: x and y are built so that atan2(y, -x) equals this angle. Hue 0.5
        // puts the knob left of centre, and hue 0 or 1 puts it right of centre.
        double angle = Math.PI * (2 * hue - 1);
        double distance = saturation * radius;
        int x = (int) (-Math.cos(angle) * distance);
        int y = (int) (Math.sin(angle) * distance);
        int color = ColorMath.toOpaque(ColorMath.hsbToRgb(hue, saturation, brightness));
        int knobX = centerX + x;
        int knobY = centerY + y;
        // Four 2-pixel arms around the knob point; the centre pixel itself is left unfilled.
        graphics.fill(knobX, knobY - KNOB_MARGIN, 1, KNOB_MARGIN, color);
        graphics.fill(knobX, knobY + 1, 1, KNOB_MARGIN, color);
        graphics.fill(knobX - KNOB_MARGIN, knobY, KNOB_MARGIN, 1, color);
        graphics.fill(knobX + 1, knobY, KNOB_MARGIN, 1, color);
    }

    @Override
    protected Size computePreferredSize() {
        return new Size(103, 103);
    }

    @Override
    public void onMousePressed(MouseEvent event) {
        if (event.getButton() == MouseEvent.BUTTON_LEFT) {
            int offsetX = event.getX() - centerX;
            int offsetY = event.getY() - centerY;
            setFromPoint(offsetX, offsetY);
            event.consume();
        }
    }

    @Override
    public void onMouseDragged(MouseEvent event) {
        if (event.getButton() == MouseEvent.BUTTON_LEFT) {
            int offsetX = event.getX() - centerX;
            int offsetY = event.getY() - centerY;
            setFromPoint(offsetX, offsetY);
            event.consume();
        }
    }

    /**
     * Depends on the radius set by layout. Hue from computeHue already lies in [0, 1]. Saturation
     * is capped at 1, so dragging outside the disc keeps the knob on its edge. Example: radius 49
     * and offset (-49, 0) give hue 0.5 and saturation 1.
     */
    private void setFromPoint(int x, int y) {
        double h = computeHue(x, y);
        double s = computeSaturation(x, y);
        hue = Math.min(1.0, h);
        saturation = Math.min(1.0, s);
        notifyListeners();
    }

    private double computeHue(int x, int y) {
        // atan2 returns -π to π, which is mapped linearly onto 0 to 1; negating x makes points
        // directly left of centre give hue 0.5.
        return 0.5 * (Math.atan2(y, -x) / Math.PI + 1);
    }

    private double computeSaturation(int x, int y) {
        return normalizeDistance(Math.sqrt(x * x + y * y));
    }

    private double normalizeDistance(double distance) {
        return distance / radius;
    }

    public void addListener(ActionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ActionListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        listeners.forEach((Consumer<ActionListener>) ActionListener::actionPerformed);
    }

    public double getHue() {
        return hue;
    }

    public void setHue(double hue) {
        this.hue = hue;
    }

    public double getSaturation() {
        return saturation;
    }

    public void setSaturation(double saturation) {
        this.saturation = saturation;
    }

    public double getBrightness() {
        return brightness;
    }

    public void setBrightness(double brightness) {
        this.brightness = brightness;
    }

    /**
     * Assigns all three values directly, without notifying listeners.
     */
    public void setHsb(double hue, double saturation, double brightness) {
        this.hue = hue;
        this.saturation = saturation;
        this.brightness = brightness;
    }
}
