/*
 * No-op base optimizer. getInstance returns OptimizerExtended when its getInstance method can be
 * found and invoked, and otherwise returns this plain stub, whose methods do nothing.
 */
package com.brivirel.ads

import android.app.Activity
import android.content.Context

import com.ads.config.global.GlobalConfig
import com.ads.config.optimizer.OptimizerConfig

internal open class OptimizerStub(var mContext: Context) {

    open fun init(
        optimizerConfig: OptimizerConfig,
        initCallback: InitCallback? = null,
        interstitialActivities: Set<Class<out Activity>>
    ) {
    }

    open fun applyConfig(globalConfig: GlobalConfig) {
    }

    open fun updateNetworksConsentStatus() {
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): OptimizerStub {
            var result: OptimizerStub
            // Any Error or Exception during lookup or invocation, such as a missing method or a
            // failure inside it, yields the plain stub instead of propagating.
            try {
                result = OptimizerExtended::class.java.getDeclaredMethod(
                    "getInstance", Context::class.java
                ).invoke(null, context) as OptimizerStub
            } catch (error: Error) {
                result = OptimizerStub(context)
            } catch (exception: Exception) {
                result = OptimizerStub(context)
            }
            return result
        }
    }
}
