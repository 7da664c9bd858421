/*
 * Picks the action group for a context. It asks the campaign chooser it holds for a campaign and
 * keeps the campaign's groups whose rule accepts the context. It takes the first of them in the
 * campaign's own order and records it on the context before returning it. Null comes back when
 * there is no chooser, no campaign or no matching group.
 */
package com.brivirel.am4.core.chooser;

import com.brivirel.am4.core.model.ActionGroup;
import com.brivirel.am4.core.model.Campaign;
import com.brivirel.am4.core.model.rule.RuleContext;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;

public final class ActionGroupChooser extends Chooser<Campaign, ActionGroup> {

    @Override
    public final ActionGroup choose(Object input) {
        RuleContext context = (RuleContext) input;
        ActionGroup actionGroup;
        if (fallback == null) {
            logD("No campaign selected");
            return null;
        }
        Campaign campaign = fallback.choose(context);
        if (campaign == null) {
            logD("No campaign selected");
            return null;
        }
        logD("Action group selecting");
        Iterable<ActionGroup> campaignGroups = campaign.getActionGroups();
        Collection matching = new ArrayList();
        for (Object element : campaignGroups) {
            ActionGroup group = (ActionGroup) element;
            if (group.getRule().isCorrect(context)) {
                matching.add(element);
            }
        }
        List list = (List) matching;
        logD("Filtered action groups: selected " + list.size());
        // There is no weighting here: with groups A, B and C where only B and C match, B is the
        // one returned.
        ActionGroup selected = (ActionGroup) CollectionsKt.firstOrNull(list);
        if (selected == null) {
            actionGroup = null;
        } else {
            logD("Action group selected: id = " + selected.getId());
            context.attachActionGroup(selected);
            actionGroup = selected;
        }
        return actionGroup;
    }
}
