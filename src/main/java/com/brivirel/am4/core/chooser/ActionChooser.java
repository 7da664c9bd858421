package com.brivirel.am4.core.chooser;

import app.common.core.util.log.ext.TaggedLog;
import com.brivirel.am4.core.model.Action;
import com.brivirel.am4.core.model.ActionVariant;
import com.brivirel.am4.core.model.rule.RuleContext;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.EmptyList;
import timber.log.Timber;

public final class ActionChooser extends WeightedChooser {

    @Override
    public final Object choose(Object input) {
        return chooseActions((RuleContext) input);
    }

    /**
     * Returns the actions of the variant picked by the fallback chooser that pass both checks for
     * this context. The result is empty when there is no fallback or it picks no variant.
     */
    public final List chooseActions(RuleContext ruleContext) {
        if (fallback == null) {
            TaggedLog.log(Timber.Forest, "AppMessages4G", new Object[0], 0, "No action variant selected");
            return EmptyList.INSTANCE;
        }
        ActionVariant actionVariant = (ActionVariant) fallback.choose(ruleContext);
        if (actionVariant == null) {
            TaggedLog.log(Timber.Forest, "AppMessages4G", new Object[0], 0, "No action variant selected");
            return EmptyList.INSTANCE;
        }
        TaggedLog.log(Timber.Forest, "AppMessages4G", new Object[0], 0, "Actions selecting");
        Iterable<Action> variantActions = actionVariant.getActions();
        Collection matching = new ArrayList();
        for (Object element : variantActions) {
            Action action = (Action) element;
            // Because of &&, canBeExecuted is only asked for actions whose rule already holds.
            if (action.getRule().isCorrect(ruleContext) && action.canBeExecuted(ruleContext)) {
                matching.add(element);
            }
        }
        // The cast holds because matching is always an ArrayList.
        List actions = (List) matching;
        TaggedLog.log(Timber.Forest, "AppMessages4G", new Object[0], 0, "Actions processed, size = " + actions.size());
        return actions;
    }
}
