/*
 * Vertical brightness strip that draws a gradient from full to zero brightness for the stored hue
 * and saturation, with a knob marking the current brightness. Left-button presses and drags map
 * the pointer's y to a brightness in [0, 1], then call every registered ActionListener. The
 * setters only store values and notify nobody, so a caller can push hue or saturation into the
 * strip without a change being echoed back.
 */
package core;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class BrightnessSlider extends Panel implements MouseListener {
    private static final Size DEFAULT_SIZE = new Size(8, 50);
    private static final int KNOB_SIZE = 5;
    /**
     * Raw list holding ActionListener instances, called in registration order; duplicates are kept
     * and each entry is called once.
     */
    private final List listeners = new ArrayList();
    private double hue = 0.0;
    private double saturation = 0.0;
    private double brightness = 1.0;

    public BrightnessSlider() {
        setEnabled(false);
        addMouseListener(this);
    }

    @Override
    public void render(Graphics graphics) {
        renderGradient(graphics);
        // Knob is drawn after the gradient so it sits on top.
        renderKnob(graphics);
    }

    private void renderGradient(Graphics graphics) {
        int topColor = ColorMath.hsbToRgb(hue, saturation, 1.0);
        int bottomColor = ColorMath.hsbToRgb(hue, saturation, 0.0);
        graphics.fillGradient(0, 0, width, height, topColor, bottomColor);
    }

    private void renderKnob(Graphics graphics) {
        // The knob's top travels over height minus KNOB_SIZE rows: with height 50, brightness 1
        // gives 0, brightness 0 gives 45 and brightness 0.5 gives 22 after truncation.
        int knobY = (int) ((1.0 - brightness) * (height - KNOB_SIZE));
        int color = ColorMath.toOpaque(ColorMath.hsbToRgb(hue, saturation, brightness));
        graphics.fillRect(0, knobY, width, KNOB_SIZE, color);
    }

    @Override
    protected Size computePreferredSize() {
        return DEFAULT_SIZE;
    }

    @Override
    public void onMousePressed(MouseEvent event) {
        if (event.getButton() == MouseEvent.BUTTON_LEFT) {
            int y = event.getY();
            setBrightnessFromPixel(y);
            event.consume();
        }
    }

    @Override
    public void onMouseDragged(MouseEvent event) {
        if (event.getButton() == MouseEvent.BUTTON_LEFT) {
            int y = event.getY();
            setBrightnessFromPixel(y);
            event.consume();
        }
    }

    private void setBrightnessFromPixel(int pixelY) {
        // Subtracting 2 puts the pointer on the knob's middle row, matching renderKnob. With
        // height 50, y 24 gives visibleY 22 and brightness 1 - 22/45, about 0.51; y 0 gives a
        // value above 1, which is clamped to 1.
        int visibleY = pixelY - 2;
        int visibleHeight = height - KNOB_SIZE;
        brightness = MathUtil.clamp(1.0 - ((double) visibleY / visibleHeight), 0.0, 1.0);
        // Listeners fire on every press or drag step, even when the brightness did not change.
        notifyListeners();
    }

    public void addListener(ActionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ActionListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        // The cast lets the method reference serve as a Consumer, so each listener's no-argument
        // actionPerformed is called.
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

    public void setHsb(double hue, double saturation, double brightness) {
        setHue(hue);
        setSaturation(saturation);
        setBrightness(brightness);
    }
}
