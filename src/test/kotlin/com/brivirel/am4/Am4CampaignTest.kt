package com.brivirel.am4

import com.brivirel.am4.core.chooser.ActionChooser
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.model.AlertAction
import com.brivirel.am4.core.model.parseConfig
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.Spot
import com.brivirel.am4.event.SpotType
import com.brivirel.android.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Am4CampaignTest {

    /** H5: the AM4 config read through its rule and action deserializers; for a spot, the rules pick that campaign's alert. */
    @Test
    fun rulesPickTheActionOfTheSpotsCampaign() {
        AppContext.app = RuntimeEnvironment.getApplication()
        val config = parseConfig(CONFIG)!!
        val storage = LocalSessionManager()
        // Room refuses the main thread; the session chooses on a worker as well.
        val (opened, other) = runBlocking(Dispatchers.IO) {
            ActionChooser().chooseActions(RuleContext(storage, Spot("doc_opened", SpotType.DIRECT), config)) to
                ActionChooser().chooseActions(RuleContext(storage, Spot("app_closed", SpotType.DIRECT), config))
        }
        assertEquals(listOf("alert_rate"), opened.map { it.id })
        assertEquals(AlertAction.AlertStyle.ACTION_SHEET, (opened.first() as AlertAction).preferredStyle)
        assertTrue(other.isEmpty())
    }

    private fun spotRule(spot: String) =
        """{"type":"spot","comparation":"greater_or_equal","should_check_context":true,"spots":["$spot"],"value":0,"relation":"global"}"""

    private fun campaign(id: String, spot: String, actions: String) = """
        {"id":"$id","campaign_name":"$id","importance":[],
         "targeting":[{"name":"all","probability":100,"rule":${spotRule(spot)}}],
         "action_groups":[{"id":"${id}_group","rule":{"type":"any"},
           "variants":[{"name":"a","probability":100,"actions":[$actions]}]}]}"""

    private val CONFIG = """
        {"id":"local","events":[],"black_list":{"local":[],"remote":[]},
         "variants":[{"name":"main","probability":100,"campaigns":[
           ${campaign("rate", "doc_opened", """
             {"id":"alert_rate","type":"alert","rule":{"type":"any"},"preferred_style":"action_sheet",
              "title":[],"message":[],"buttons":[]},
             {"id":"url_help","type":"open_url","rule":{"type":"no"},"url":"https://127.0.0.1/help"}""")},
           ${campaign("share", "doc_shared", """{"id":"alert_share","type":"alert","rule":{"type":"any"},"preferred_style":"alert","title":[],"message":[],"buttons":[]}""")}
         ]}]}"""
}
