package com.brivirel.am4.action

import com.brivirel.am4.core.model.rule.RuleContext

/**
 * The context of the action chosen in [context]: the spot with its parameters, the AM4 session, the
 * campaign, the group (the config's id), the actions group and the action.
 */
fun actionInfoOf(context: RuleContext) = ActionInfo(
    context.spot.name,
    context.spot.params.entries.associate { (key, value) -> key.toString() to value },
    context.storage.sessionRepository.sessionId,
    context.campaign?.id,
    context.campaign?.campaignName,
    context.config?.id,
    context.actionGroup?.id,
    context.action?.id
)
