/*
 * Declares the read-only properties a template item exposes. These cover layout (size, alignment,
 * margins, padding, offsets), appearance (background, border, edges, shadow, rotation and
 * transform), timing and animations, and extensions and functions. Some of them, such as
 * visibility, scale, position, letter spacing and the durations, come wrapped in ValueSource,
 * while the rest are returned as plain objects or lists.
 */
package app.json.template;

import app.json.value.ValueSource;

import java.util.List;

public interface TemplateItem {
  List<TemplateAnimation> getAnimations();

  Alignment getAlignment();

  List<BoxStyle> getBackground();

  BorderStyle getBorderStyle();

  ValueSource<Long> getDurationValue();

  EdgeStyle getEdgeColor();

  Border getBorder();

  Dimension getHeight();

  String getId();

  ValueSource<Visibility> getVisibility();

  Dimension getWidth();

  ValueSource<Long> getFadeDuration();

  EdgeStyle getFocusStyle();

  List<Extension> getExtensions();

  List<TemplateFunction> getFunctions();

  ValueSource<SpacingUnit> getLetterSpacing();

  List<Margin> getMargins();

  List<Offset> getOffsets();

  BoxStyle getPadding();

  ValueSource<ChannelBuilder> getPosition();

  Transform getRotation();

  ValueSource<Double> getScale();

  BatchTask getShadow();

  Transform getTransform();

  TransitionSet getTransitions();
}
