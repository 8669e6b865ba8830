/*
 * Builds the table of named expression functions that evaluation looks up, and answers lookups
 * from it. The environment constructor fills a fresh BaseMeasurement with over a hundred shared
 * singleton built-ins, then adds six functions bound to the given EvaluationEnvironment. The other
 * constructor adopts an existing table as it is. Either way the table goes into the single final
 * field, and getFunction casts that field to BaseMeasurement and forwards the name and argument
 * types to it. This class adds nothing to the table after construction, so anything a lookup can
 * find must be registered by then, or by code that reaches the public field.
 */
package app.json.functions;

import app.json.builtin.AbsFunction;
import app.json.builtin.AddMillisFunction;
import app.json.builtin.ArgbFunction;
import app.json.builtin.ArrayContainsFunction;
import app.json.builtin.ArrayGetFunction;
import app.json.builtin.ArrayIndexOfFunction;
import app.json.builtin.ArrayLengthFunction;
import app.json.builtin.Base64DecodeFunction;
import app.json.builtin.Base64EncodeFunction;
import app.json.builtin.CapitalizeFunction;
import app.json.builtin.CeilFunction;
import app.json.builtin.CoalesceFunction;
import app.json.builtin.CollapseWhitespaceFunction;
import app.json.builtin.ColorAlphaFunction;
import app.json.builtin.ColorBlueFunction;
import app.json.builtin.ColorGreenFunction;
import app.json.builtin.ColorRedFunction;
import app.json.builtin.CompareFunction;
import app.json.builtin.ConditionalFunction;
import app.json.builtin.ContainsFunction;
import app.json.builtin.CopySignFunction;
import app.json.builtin.DecodeUriFunction;
import app.json.builtin.DictContainsFunction;
import app.json.builtin.DictGetArrayFunction;
import app.json.builtin.DictGetBooleanFunction;
import app.json.builtin.DictGetColorFunction;
import app.json.builtin.DictGetDictFunction;
import app.json.builtin.DictGetIntegerFunction;
import app.json.builtin.DictGetNumberFunction;
import app.json.builtin.DictGetStringFunction;
import app.json.builtin.DictGetUrlFunction;
import app.json.builtin.DictKeysFunction;
import app.json.builtin.DivideFunction;
import app.json.builtin.EncodeUriFunction;
import app.json.builtin.EndsWithFunction;
import app.json.builtin.EqualsOperator;
import app.json.builtin.EscapeFunction;
import app.json.builtin.FloorFunction;
import app.json.builtin.FormatDateFunction;
import app.json.builtin.FormatFunction;
import app.json.builtin.GetDayFunction;
import app.json.builtin.GetDayOfWeekFunction;
import app.json.builtin.GetHoursFunction;
import app.json.builtin.GetMillisFunction;
import app.json.builtin.GetMinutesFunction;
import app.json.builtin.GetMonthFunction;
import app.json.builtin.GetSecondsFunction;
import app.json.builtin.GetStoredBooleanFunction;
import app.json.builtin.GetStoredColorFunction;
import app.json.builtin.GetStoredIntegerFunction;
import app.json.builtin.GetStoredNumberFunction;
import app.json.builtin.GetStoredStringFunction;
import app.json.builtin.GetStoredUrlFunction;
import app.json.builtin.GetYearFunction;
import app.json.builtin.IndexOfFunction;
import app.json.builtin.IntToStringFunction;
import app.json.builtin.JoinFunction;
import app.json.builtin.LastIndexOfFunction;
import app.json.builtin.LengthFunction;
import app.json.builtin.LowerCaseFunction;
import app.json.builtin.MatchesFunction;
import app.json.builtin.MaxFunction;
import app.json.builtin.MinFunction;
import app.json.builtin.ModuloFunction;
import app.json.builtin.MultiplyFunction;
import app.json.builtin.NegateFunction;
import app.json.builtin.NormalizeFunction;
import app.json.builtin.NotEqualsOperator;
import app.json.builtin.NowFunction;
import app.json.builtin.PadEndFunction;
import app.json.builtin.PadStartFunction;
import app.json.builtin.ParseBooleanFunction;
import app.json.builtin.ParseColorFunction;
import app.json.builtin.ParseDateFunction;
import app.json.builtin.ParseIntegerFunction;
import app.json.builtin.ParseNumberFunction;
import app.json.builtin.ParseUrlFunction;
import app.json.builtin.PowerFunction;
import app.json.builtin.QuoteFunction;
import app.json.builtin.RepeatFunction;
import app.json.builtin.ReplaceAllFunction;
import app.json.builtin.ReverseFunction;
import app.json.builtin.RgbFunction;
import app.json.builtin.RoundFunction;
import app.json.builtin.SetColorAlphaFunction;
import app.json.builtin.SetColorBlueFunction;
import app.json.builtin.SetColorGreenFunction;
import app.json.builtin.SetColorRedFunction;
import app.json.builtin.SetDayFunction;
import app.json.builtin.SetHoursFunction;
import app.json.builtin.SetMillisFunction;
import app.json.builtin.SetMinutesFunction;
import app.json.builtin.SetMonthFunction;
import app.json.builtin.SetSecondsFunction;
import app.json.builtin.SetYearFunction;
import app.json.builtin.SignumFunction;
import app.json.builtin.SplitFunction;
import app.json.builtin.StartsWithFunction;
import app.json.builtin.StripTagsFunction;
import app.json.builtin.SubstringFunction;
import app.json.builtin.SubtractFunction;
import app.json.builtin.SumFunction;
import app.json.builtin.TitleCaseFunction;
import app.json.builtin.ToStringFunction;
import app.json.builtin.TrimEndFunction;
import app.json.builtin.TrimFunction;
import app.json.builtin.TrimStartFunction;
import app.json.builtin.UnescapeFunction;
import app.json.builtin.UnquoteFunction;
import app.json.builtin.UpperCaseFunction;
import app.json.evaluation.ExpressionFunction;
import app.json.evaluation.FunctionLookup;
import app.json.registry.BaseMeasurement;
import app.json.runtime.EvaluationEnvironment;

import java.util.ArrayList;

/**
 * Implements FunctionLookup so that an evaluator holding only that interface reaches the
 * BaseMeasurement table. The class keeps no state besides that table and no logic besides the
 * forwarding cast. Two registries built from the same Object share one table, so each sees entries
 * the other's holders add.
 */
public final class FunctionRegistry implements FunctionLookup {
  /**
   * Builds a registry bound to one environment. The stateless built-ins are the static INSTANCE
   * objects of their classes, so every registry built this way holds the very same objects for
   * them. Only the six stored-value functions at the end are created anew on each call and carry
   * this environment, which is what ties the registry to it. A registry therefore serves one
   * EvaluationEnvironment, and evaluating against another needs another registry. The environment
   * is passed on unchecked, so whether it may be null is left to the GetStored constructors.
   */
  public FunctionRegistry(EvaluationEnvironment environment) {
    // The table is created as a BaseMeasurement but stored in the Object-typed field, so each
    // register call below casts it back. That cast always succeeds here because nothing else is
    // assigned in this constructor. Entries go in by group: string helpers, then string search and
    // formatting, arithmetic, parsing, colour, date, dictionary and array access, and last the
    // environment-bound getters. BaseMeasurement.register decides what effect that order or a
    // repeated name and signature has, so check there before adding a function whose name already
    // appears, and keep new entries in their group.
    functions = new BaseMeasurement();
    ((BaseMeasurement) functions).register(TrimFunction.INSTANCE);
    ((BaseMeasurement) functions).register(TrimStartFunction.INSTANCE);
    ((BaseMeasurement) functions).register(TrimEndFunction.INSTANCE);
    ((BaseMeasurement) functions).register(UpperCaseFunction.INSTANCE);
    ((BaseMeasurement) functions).register(LowerCaseFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ReverseFunction.INSTANCE);
    ((BaseMeasurement) functions).register(CapitalizeFunction.INSTANCE);
    ((BaseMeasurement) functions).register(EncodeUriFunction.INSTANCE);
    ((BaseMeasurement) functions).register(DecodeUriFunction.INSTANCE);
    ((BaseMeasurement) functions).register(EscapeFunction.INSTANCE);
    ((BaseMeasurement) functions).register(UnescapeFunction.INSTANCE);
    ((BaseMeasurement) functions).register(Base64EncodeFunction.INSTANCE);
    ((BaseMeasurement) functions).register(Base64DecodeFunction.INSTANCE);
    ((BaseMeasurement) functions).register(CollapseWhitespaceFunction.INSTANCE);
    ((BaseMeasurement) functions).register(StripTagsFunction.INSTANCE);
    ((BaseMeasurement) functions).register(QuoteFunction.INSTANCE);
    ((BaseMeasurement) functions).register(UnquoteFunction.INSTANCE);
    ((BaseMeasurement) functions).register(NormalizeFunction.INSTANCE);
    ((BaseMeasurement) functions).register(TitleCaseFunction.INSTANCE);
    ((BaseMeasurement) functions).register(IntToStringFunction.INSTANCE);
    ((BaseMeasurement) functions).register(AbsFunction.INSTANCE);
    ((BaseMeasurement) functions).register(NegateFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ToStringFunction.INSTANCE);
    ((BaseMeasurement) functions).register(CoalesceFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ConditionalFunction.INSTANCE);
    ((BaseMeasurement) functions).register(EqualsOperator.INSTANCE);
    ((BaseMeasurement) functions).register(NotEqualsOperator.INSTANCE);

    ((BaseMeasurement) functions).register(LengthFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ContainsFunction.INSTANCE);
    ((BaseMeasurement) functions).register(SubstringFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ReplaceAllFunction.INSTANCE);
    ((BaseMeasurement) functions).register(IndexOfFunction.INSTANCE);
    ((BaseMeasurement) functions).register(LastIndexOfFunction.INSTANCE);
    ((BaseMeasurement) functions).register(StartsWithFunction.INSTANCE);
    ((BaseMeasurement) functions).register(EndsWithFunction.INSTANCE);
    ((BaseMeasurement) functions).register(PadStartFunction.INSTANCE);
    ((BaseMeasurement) functions).register(PadEndFunction.INSTANCE);
    ((BaseMeasurement) functions).register(RepeatFunction.INSTANCE);
    ((BaseMeasurement) functions).register(SplitFunction.INSTANCE);
    ((BaseMeasurement) functions).register(JoinFunction.INSTANCE);
    ((BaseMeasurement) functions).register(MatchesFunction.INSTANCE);
    ((BaseMeasurement) functions).register(FormatFunction.INSTANCE);
    ((BaseMeasurement) functions).register(CompareFunction.INSTANCE);

    ((BaseMeasurement) functions).register(MinFunction.INSTANCE);

    ((BaseMeasurement) functions).register(MaxFunction.INSTANCE);
    ((BaseMeasurement) functions).register(SumFunction.INSTANCE);
    ((BaseMeasurement) functions).register(SubtractFunction.INSTANCE);

    ((BaseMeasurement) functions).register(MultiplyFunction.INSTANCE);
    ((BaseMeasurement) functions).register(DivideFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ModuloFunction.INSTANCE);
    ((BaseMeasurement) functions).register(PowerFunction.INSTANCE);
    ((BaseMeasurement) functions).register(RoundFunction.INSTANCE);
    ((BaseMeasurement) functions).register(FloorFunction.INSTANCE);
    ((BaseMeasurement) functions).register(CeilFunction.INSTANCE);
    ((BaseMeasurement) functions).register(SignumFunction.INSTANCE);
    ((BaseMeasurement) functions).register(CopySignFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ParseIntegerFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ParseNumberFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ParseBooleanFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ParseColorFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ParseUrlFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ColorAlphaFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ColorRedFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ColorGreenFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ColorBlueFunction.INSTANCE);
    ((BaseMeasurement) functions).register(SetColorAlphaFunction.INSTANCE);
    ((BaseMeasurement) functions).register(SetColorRedFunction.INSTANCE);
    ((BaseMeasurement) functions).register(SetColorGreenFunction.INSTANCE);
    ((BaseMeasurement) functions).register(SetColorBlueFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ArgbFunction.INSTANCE);
    ((BaseMeasurement) functions).register(RgbFunction.INSTANCE);
    ((BaseMeasurement) functions).register(NowFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ParseDateFunction.INSTANCE);
    ((BaseMeasurement) functions).register(FormatDateFunction.INSTANCE);
    ((BaseMeasurement) functions).register(AddMillisFunction.INSTANCE);
    ((BaseMeasurement) functions).register(SetYearFunction.INSTANCE);
    ((BaseMeasurement) functions).register(SetMonthFunction.INSTANCE);
    ((BaseMeasurement) functions).register(SetDayFunction.INSTANCE);
    ((BaseMeasurement) functions).register(SetHoursFunction.INSTANCE);
    ((BaseMeasurement) functions).register(SetMinutesFunction.INSTANCE);
    ((BaseMeasurement) functions).register(SetSecondsFunction.INSTANCE);
    ((BaseMeasurement) functions).register(SetMillisFunction.INSTANCE);
    ((BaseMeasurement) functions).register(GetYearFunction.INSTANCE);
    ((BaseMeasurement) functions).register(GetMonthFunction.INSTANCE);
    ((BaseMeasurement) functions).register(GetDayFunction.INSTANCE);
    ((BaseMeasurement) functions).register(GetDayOfWeekFunction.INSTANCE);
    ((BaseMeasurement) functions).register(GetHoursFunction.INSTANCE);
    ((BaseMeasurement) functions).register(GetMinutesFunction.INSTANCE);
    ((BaseMeasurement) functions).register(GetSecondsFunction.INSTANCE);
    ((BaseMeasurement) functions).register(GetMillisFunction.INSTANCE);
    ((BaseMeasurement) functions).register(DictGetStringFunction.INSTANCE);
    ((BaseMeasurement) functions).register(DictGetNumberFunction.INSTANCE);
    ((BaseMeasurement) functions).register(DictGetIntegerFunction.INSTANCE);
    ((BaseMeasurement) functions).register(DictGetBooleanFunction.INSTANCE);

    ((BaseMeasurement) functions).register(DictGetColorFunction.INSTANCE);
    ((BaseMeasurement) functions).register(DictGetUrlFunction.INSTANCE);

    ((BaseMeasurement) functions).register(DictGetArrayFunction.INSTANCE);
    ((BaseMeasurement) functions).register(DictGetDictFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ArrayGetFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ArrayLengthFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ArrayContainsFunction.INSTANCE);
    ((BaseMeasurement) functions).register(ArrayIndexOfFunction.INSTANCE);
    ((BaseMeasurement) functions).register(DictContainsFunction.INSTANCE);
    ((BaseMeasurement) functions).register(DictKeysFunction.INSTANCE);

    // environment-bound functions
    ((BaseMeasurement) functions).register(new GetStoredStringFunction(environment));
    ((BaseMeasurement) functions).register(new GetStoredNumberFunction(environment));
    ((BaseMeasurement) functions).register(new GetStoredIntegerFunction(environment));
    ((BaseMeasurement) functions).register(new GetStoredBooleanFunction(environment));
    ((BaseMeasurement) functions).register(new GetStoredColorFunction(environment));
    ((BaseMeasurement) functions).register(new GetStoredUrlFunction(environment));
  }

  /**
   * Wraps a table that was already built, and checks nothing here. The argument is accepted as any
   * Object, but getFunction casts it to BaseMeasurement. A value of another type therefore fails
   * with ClassCastException at the first lookup, and null fails with NullPointerException there,
   * not at construction. Only the reference is kept, so changes made to the table through other
   * holders show up in this registry.
   */
  public FunctionRegistry(Object functions) {
    this.functions = functions;
  }

  /**
   * Answers a lookup by function name plus the list of argument types. The list is a raw
   * ArrayList, so its element type is not checked at compile time and callers must build it in the
   * form BaseMeasurement expects.
   */
  @Override
  public ExpressionFunction getFunction(String name, ArrayList types) {
    // Pure delegation: name and types go unchanged to BaseMeasurement.getFunction. Its result,
    // including whatever it returns or throws when no function matches, reaches the caller
    // untouched. Nothing is cached in this class, so each call repeats both the cast and the
    // lookup.
    return ((BaseMeasurement) functions).getFunction(name, types);
  }

  /**
   * The function table, typed as Object and public. Because it is final, each constructor sets it
   * exactly once and the reference never changes afterwards. The table it points to can still gain
   * entries through any code that casts it. Every read inside this class assumes it is a
   * BaseMeasurement.
   */
  public final Object functions;
}
