/*
 * Turns a rule context into the list of actions to run. The constructor links four choosers so
 * that each asks the one it holds for a parent result. chooseActions takes the action variant from
 * that chain and keeps only those of its actions whose rule accepts the context and that report
 * they can be executed. An empty list comes back whenever no variant is found.
 */
package com.brivirel.am4.core.chooser;

import com.brivirel.am4.core.model.Action;
import com.brivirel.am4.core.model.ActionVariant;
import com.brivirel.am4.core.model.rule.RuleContext;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.EmptyList;
import timber.log.Timber;

public final class ActionChooser extends WeightedChooser<ActionVariant, List<Action>> {

    /**
     * The chain this chooser reads from: group variant, campaign, action group, action variant.
     */
    public ActionChooser() {
        CampaignChooser campaigns = new CampaignChooser();
        campaigns.fallback = new GroupVariantChooser();
        ActionGroupChooser groups = new ActionGroupChooser();
        groups.fallback = campaigns;
        ActionVariantChooser variants = new ActionVariantChooser();
        variants.fallback = groups;
        this.fallback = variants;
    }


    @Override
    public final List<Action> choose(Object input) {
        // Input must be a RuleContext; any other type fails the cast with ClassCastException.
        return chooseActions((RuleContext) input);
    }

    public final List<Action> chooseActions(RuleContext ruleContext) {
        // fallback is a public field, so it can be null if it is reset after construction; that
        // case is treated the same as finding no variant.
        if (fallback == null) {
            logD("No action variant selected");
            return java.util.Collections.emptyList();
        }
        ActionVariant actionVariant = fallback.choose(ruleContext);
        if (actionVariant == null) {
            logD("No action variant selected");
            return java.util.Collections.emptyList();
        }
        logD("Actions selecting");
        Iterable<Action> variantActions = actionVariant.getActions();
        Collection matching = new ArrayList();
        for (Object element : variantActions) {
            Action action = (Action) element;
            if (action.getRule().isCorrect(ruleContext) && action.canBeExecuted(ruleContext)) {
                matching.add(element);
            }
        }
        List actions = (List) matching;
        logD("Actions processed, size = " + actions.size());
        return actions;
    }
}
