package com.dormevan.spidersense.domain.network.internal

import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The Moshi of SpiderSense's API: the sampling rules are told apart by their "type" key; the
 * rule factory comes before the reflective Kotlin one, which cannot read a sealed class.
 */
internal object SpiderSenseMoshi {
    val moshi: Moshi = Moshi.Builder()
        .add(
            PolymorphicJsonAdapterFactory.of(SamplingRuleEntity::class.java, "type")
                .withSubtype(SamplingRuleEntity.Standard::class.java, "standard")
                .withSubtype(SamplingRuleEntity.Spooners::class.java, "spooners")
                .withSubtype(SamplingRuleEntity.PremiumUsers::class.java, "premium_users")
                .withSubtype(SamplingRuleEntity.Severity::class.java, "severity")
                .withSubtype(SamplingRuleEntity.Categories::class.java, "categories")
                .withSubtype(SamplingRuleEntity.Experiments::class.java, "experiments")
                .withSubtype(SamplingRuleEntity.AndRule::class.java, "and")
        )
        .add(KotlinJsonAdapterFactory())
        .build()
}
