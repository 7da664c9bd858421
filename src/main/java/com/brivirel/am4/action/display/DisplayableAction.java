package com.brivirel.am4.action.display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.am4.action.InAppActionActivity;
import com.brivirel.am4.core.model.Action;
import com.brivirel.am4.core.model.rule.RuleContext;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Interface for displayable action
 */
public interface DisplayableAction {
    /**
     * Get action model
     * @return action
     */
    Action getAction();

    /**
     * Method for showing action on UI
     */
    void show();


    /**
     * @param context rule context
     * @param variables rule variables
     */
    void updateRules(@NonNull RuleContext context,
                     @Nullable Map variables);

    /**
     * @param context rule context
     */
    Object evaluateRules(@NonNull RuleContext context, @NonNull Continuation $completion);

    /**
     * Links action with activity
     * @param activity activity that will be bound
     */
    void attachActivity(@Nullable InAppActionActivity activity);
}
