/*
 * A do-nothing action that ActionDeserializer returns for a missing or unrecognised type. Besides
 * being deserialized like the other subclasses, it can be made through Companion.create, which
 * needs no JSON.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.rule.Rule;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.RuleFactory;

@Keep
public final class EmptyAction extends Action {

    public static final Companion Companion = new Companion(null);

    private final String id;
    private final Rule rule;
    private final ActionType type;

    public EmptyAction(String id, ActionType type, Rule rule) {
        this.id = id;
        this.type = type;
        this.rule = rule;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Rule getRule() {
        return this.rule;
    }

    @Override
    public ActionType getType() {
        return this.type;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Each call gives a new random UUID string as the id, so separate fallbacks get distinct
         * ids in practice; the rule comes from RuleFactory.defaultRule.
         */
        public final EmptyAction create() {
            String uuid = UUID.randomUUID().toString();
            return new EmptyAction(uuid, ActionType.EMPTY, RuleFactory.defaultRule());
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
