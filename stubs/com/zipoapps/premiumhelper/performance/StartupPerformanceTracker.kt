// Stand-in for PremiumHelper's startup tracker (com.zipoapps.premiumhelper, not on Maven Central):
// the one call NameGeneratorApp makes, StartupPerformanceTracker.a_2.a().d?.setPhStartTimestamp(t).
package com.zipoapps.premiumhelper.performance

class StartupPerformanceTracker {
    val d: StartupData? = StartupData()

    class StartupData {
        var phStartTime = 0L
            private set

        fun setPhStartTimestamp(time: Long) {
            phStartTime = time
        }
    }

    companion object a_2 {
        private val tracker = StartupPerformanceTracker()

        fun a() = tracker
    }
}
