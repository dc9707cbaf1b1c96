/*
 * Composite color chooser that places a ColorWheel for hue and saturation beside a
 * BrightnessSlider, on a filled background. Each child's listener copies its change into the other
 * child, so both hold the same hue, saturation and brightness, and then notifies the picker's own
 * listeners. getColor combines the wheel's hue and saturation with the slider's brightness;
 * setColor pushes one HSB triple into both children without firing any listener.
 */
package core;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ColorPicker extends Widget {
    private static final int PADDING = 3;
    protected static final int BACKGROUND_COLOR = 0xFF252526;
    private final ColorWheel wheel = new ColorWheel();
    private final BrightnessSlider brightnessSlider = new BrightnessSlider();
    private final List listeners = new ArrayList();

    public ColorPicker(int color) {
        // Wheel changes go to the slider so its gradient and knob color follow the new hue and
        // saturation.
        wheel.addListener(() -> {
            brightnessSlider.setHue(wheel.getHue());
            brightnessSlider.setSaturation(wheel.getSaturation());
            notifyListeners();
        });
        brightnessSlider.addListener(() -> {
            // Slider changes go back to the wheel so the disc is drawn at the new brightness.
            wheel.setBrightness(brightnessSlider.getBrightness());
            notifyListeners();
        });
        // Listeners are wired before setColor, but setHsb on either child does not notify, so
        // construction fires nothing.
        setColor(color);
        addChild(wheel);
        addChild(brightnessSlider);
    }

    @Override
    protected void layout() {
        // At the preferred 117 by 103 size: slider 8 wide and 97 tall at x 106, y 3; wheel 103
        // square at x 0, y 0; this leaves a 3-pixel gap on each side of the slider.
        int sliderWidth = (Integer) brightnessSlider.getProperty(keyPreferredWidth);
        int brightnessHeight = Math.max(0, height - 2 * PADDING);
        int wheelSize = Math.min(width - sliderWidth - PADDING - PADDING, height);
        int wheelY = (height - wheelSize) / 2;
        int brightnessY = (height - brightnessHeight) / 2;
        int brightnessX = width - sliderWidth - PADDING;
        wheel.setBounds(0, wheelY, wheelSize, wheelSize);
        brightnessSlider.setBounds(brightnessX, brightnessY, sliderWidth, brightnessHeight);
    }

    @Override
    public void render(Graphics graphics) {
        // Background is filled first so the children drawn by super.render appear on top of it.
        graphics.fill(0, 0, width, height, BACKGROUND_COLOR);
        super.render(graphics);
    }

    @Override
    protected Size computePreferredSize() {
        Size wheelSize = (Size) wheel.getProperty(keyPreferredSize);
        Size brightnessSize = (Size) brightnessSlider.getProperty(keyPreferredSize);
        // With the default children, width is 103 + 8 + 6 = 117 and height is max(50 + 6, 103) =
        // 103.
        int width = wheelSize.getWidth() + brightnessSize.getWidth() + 2 * PADDING;
        int height = Math.max(brightnessSize.getHeight() + 2 * PADDING, wheelSize.getHeight());
        return new Size(width, height);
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

    public int getColor() {
        return ColorMath.hsbToRgb(wheel.getHue(), wheel.getSaturation(), brightnessSlider.getBrightness());
    }

    public void setColor(int color) {
        double[] hsb = ColorMath.rgbToHsb(color);
        wheel.setHsb(hsb[0], hsb[1], hsb[2]);
        brightnessSlider.setHsb(hsb[0], hsb[1], hsb[2]);
    }
}
