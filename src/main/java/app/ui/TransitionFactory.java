/*
 * Builds Android Transition objects from animation specs whose fields are expressions evaluated
 * against an EvaluationContext. createEnterTransitions returns a fixed fade-plus-slide set.
 * createTransition maps a TransitionSpec by its evaluated type, recursing into child specs for
 * SET, then applies the evaluated duration and interpolator.
 */
package app.ui;

import app.json.template.TransitionHost;
import app.json.template.TransitionSpec;

import app.rx.InterpolatorMapper;

import app.expression.EvaluationContext;
import app.expression.Expression;

import app.animation.SmoothInterpolator;

import app.lang.NoWhenBranchException;

import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;

/** 动画配置到 Android {@link Transition} 的工厂。 */
public final class TransitionFactory {

    /**
     * 入场过渡组：淡入 + 滑入。
     *
     * @param schema  过渡配置。
     * @param context 表达式解析上下文。
     */
    public static TransitionSet createEnterTransitions(TransitionHost schema, EvaluationContext context) {
        // The slide distance is evaluated once at build time, and SmoothInterpolator is set on the
        // whole set.
        TransitionSet $this$apply = new TransitionSet()
                .addTransition(new Fade())
                .addTransition(new ChannelBuilder(schema.slideDistance.evaluate(context), null))
                .setInterpolator(new SmoothInterpolator());
        return $this$apply;
    }

    /** 将动画配置转换为 Transition；NATIVE 与 NO_ANIMATION 返回 null。 */
    public static Transition createTransition(TransitionSpec $this$toTransition,
                                                     TransitionHost.Target target,
                                                     boolean isEnter,
                                                     EvaluationContext context) {
        Transition transition;
        Float fv = null;
        switch ($this$toTransition.type.evaluate(context)) {
            case TRANSLATE:
                // Entering reads from and exiting reads to. A missing expression or a null result
                // leaves fv null for ChannelBuilder.
                Expression<Double> it = isEnter ? $this$toTransition.from : $this$toTransition.to;
                Double value = it != null ? it.evaluate(context) : null;
                if (value != null) {
                    fv = value.floatValue();
                }
                transition = new ChannelBuilder(target, fv);
                break;
            case FADE:
                transition = new Fade();
                break;
            case SCALE:
                Expression<Double> vv = isEnter ? $this$toTransition.from : $this$toTransition.to;
                Double scale = vv != null ? vv.evaluate(context) : null;

                // A missing value falls back to 1f. For example, entering with from = 0.5 gives
                // ScaleTransition(0.5f).
                transition = new ScaleTransition(scale != null ? scale.floatValue() : 1f);

                break;
            case SET:
                TransitionSet transitionSet = new TransitionSet();

                // Each child is built with the same target, direction and context. A null children
                // list yields an empty set.
                if ($this$toTransition.children != null) {
                    for (TransitionSpec it2 : $this$toTransition.children) {
                        transitionSet.addTransition(createTransition(it2, target, isEnter, context));
                    }
                }
                transition = transitionSet;
                break;
            case NATIVE:
            case NO_ANIMATION:
                transition = null;
                break;
            default:
                // Reached only for a type value that none of the cases cover.
                throw new NoWhenBranchException();
        }
        // Only a non-null transition gets a duration and interpolator. For example, a duration
        // evaluating to 300.0 becomes setDuration(300). NATIVE and NO_ANIMATION return null
        // untouched.
        Transition result = null;
        if (transition != null) {
            Transition withDuration = transition
                    .setDuration(((Number) $this$toTransition.duration.evaluate(context)).longValue());
            if (withDuration != null) {
                result = withDuration
                        .setInterpolator(InterpolatorMapper.toInterpolator($this$toTransition.interpolator.evaluate(context)));
            }
        }
        return result;
    }
}
