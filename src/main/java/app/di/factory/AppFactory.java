/*
 * Assembles one FeatureFlags from nineteen collaborators, each held as a provider and resolved
 * only when get runs. The constructor just stores the providers. get then calls get on each one
 * exactly once, in field order from first to nineteenth, and passes the results by position to the
 * FeatureFlags constructor. A fresh FeatureFlags is built on every get and nothing is cached here,
 * so whether collaborators are shared between results depends on the providers. Because get
 * returns Object, callers must cast the result to FeatureFlags.
 */
package app.di.factory;

import X5.E0_2;
import X5.P0_2;
import X5.Q0_2;
import X5.S0_2;
import X5.g1_2;
import X5.j1_2;
import X5.n1_2;
import X5.p1_2;
import X5.q0_2;
import X5.s0_2;

public final class AppFactory implements N7.d_2 {
   /**
    * Supplies the first FeatureFlags constructor argument; fields two to nineteen follow the same
    * position-for-position rule.
    */
   public final P7.a_2<PlainComponent> firstProvider;
   public final P7.a_2<j1_2> secondProvider;
   public final P7.a_2<X5.W_2> thirdProvider;
   public final P7.a_2<Q0_2> fourthProvider;
   public final P7.a_2<X5.m0_2> fifthProvider;
   public final P7.a_2<X5.b0_2> sixthProvider;
   public final P7.a_2<X5.j0_2> seventhProvider;
   public final P7.a_2<Y5.a_2> eighthProvider;
   public final P7.a_2<E0_2> ninthProvider;
   public final P7.a_2<Z5.d_2> tenthProvider;
   public final P7.a_2<g1_2> eleventhProvider;
   public final P7.a_2<X5.Y_2> twelfthProvider;
   public final P7.a_2<q0_2> thirteenthProvider;
   public final P7.a_2<S0_2> fourteenthProvider;
   public final P7.a_2<s0_2> fifteenthProvider;
   public final P7.a_2<P0_2> sixteenthProvider;
   public final P7.a_2<n1_2> seventeenthProvider;
   public final P7.a_2<J5.a_2> eighteenthProvider;
   public final P7.a_2<p1_2> nineteenthProvider;

   /**
    * No provider is null-checked here; a null one only fails, with a NullPointerException, when
    * get first runs.
    */
   public AppFactory(P7.a_2<PlainComponent> firstProvider, P7.a_2<j1_2> secondProvider, P7.a_2<X5.W_2> thirdProvider, P7.a_2<Q0_2> fourthProvider, P7.a_2<X5.m0_2> fifthProvider, P7.a_2<X5.b0_2> sixthProvider, P7.a_2<X5.j0_2> seventhProvider, P7.a_2<Y5.a_2> eighthProvider, P7.a_2<E0_2> ninthProvider, P7.a_2<Z5.d_2> tenthProvider, P7.a_2<g1_2> eleventhProvider, P7.a_2<X5.Y_2> twelfthProvider, P7.a_2<q0_2> thirteenthProvider, P7.a_2<S0_2> fourteenthProvider, P7.a_2<s0_2> fifteenthProvider, P7.a_2<P0_2> sixteenthProvider, P7.a_2<n1_2> seventeenthProvider, P7.a_2<J5.a_2> eighteenthProvider, P7.a_2<p1_2> nineteenthProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
      this.fifthProvider = fifthProvider;
      this.sixthProvider = sixthProvider;
      this.seventhProvider = seventhProvider;
      this.eighthProvider = eighthProvider;
      this.ninthProvider = ninthProvider;
      this.tenthProvider = tenthProvider;
      this.eleventhProvider = eleventhProvider;
      this.twelfthProvider = twelfthProvider;
      this.thirteenthProvider = thirteenthProvider;
      this.fourteenthProvider = fourteenthProvider;
      this.fifteenthProvider = fifteenthProvider;
      this.sixteenthProvider = sixteenthProvider;
      this.seventeenthProvider = seventeenthProvider;
      this.eighteenthProvider = eighteenthProvider;
      this.nineteenthProvider = nineteenthProvider;
   }

   @Override
   public final Object get() {
      // Providers are resolved in this fixed order; if one throws, the later ones are not queried
      // and no FeatureFlags is built.
      PlainComponent first = this.firstProvider.get();
      j1_2 second = this.secondProvider.get();
      X5.W_2 third = this.thirdProvider.get();
      Q0_2 fourth = this.fourthProvider.get();
      X5.m0_2 fifth = this.fifthProvider.get();
      X5.b0_2 sixth = this.sixthProvider.get();
      X5.j0_2 seventh = this.seventhProvider.get();
      Y5.a_2 eighth = this.eighthProvider.get();
      E0_2 ninth = this.ninthProvider.get();
      Z5.d_2 tenth = this.tenthProvider.get();
      g1_2 eleventh = this.eleventhProvider.get();
      X5.Y_2 twelfth = this.twelfthProvider.get();
      q0_2 thirteenth = this.thirteenthProvider.get();
      S0_2 fourteenth = this.fourteenthProvider.get();
      s0_2 fifteenth = this.fifteenthProvider.get();
      P0_2 sixteenth = this.sixteenthProvider.get();
      n1_2 seventeenth = this.seventeenthProvider.get();
      J5.a_2 eighteenth = this.eighteenthProvider.get();
      p1_2 nineteenth = this.nineteenthProvider.get();
      return new FeatureFlags(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth, thirteenth, fourteenth, fifteenth, sixteenth, seventeenth, eighteenth, nineteenth);
   }
}
