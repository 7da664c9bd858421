/*
 * Converts an OracleSettingsEntity into OracleSettings and gives each nullable field a default: no
 * web paywalls gives an empty map, a missing playful flag gives false, and missing product ids
 * give an empty list. Each web paywall entry keeps its key and becomes a WebPaywall holding its
 * link, plus its products split into an id list and a value list.
 */
package com.brivirel.scanner.bsplibs.oracle;

import com.brivirel.scanner.bsplibs.oracle.entities.WebPaywall;
import com.google.android.exoplayer2.upstream.p_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.collections.x;

public abstract class OracleSettingsMapper {
    public static final OracleSettings toPaywallSettings(OracleSettingsEntity oracleSettingsEntity) {
        Map map;
        Map webPaywalls = oracleSettingsEntity.getWebPaywalls();
        if (webPaywalls != null) {
            // LinkedHashMap keeps the keys in the order the source map iterates them.
            map = new LinkedHashMap(p_2.f(webPaywalls.size()));
            for (Object obj : webPaywalls.entrySet()) {
                Object key = ((Map.Entry) obj).getKey();
                OracleSettingsEntity.WebPaywallEntity webPaywallEntity = (OracleSettingsEntity.WebPaywallEntity) ((Map.Entry) obj).getValue();
                Iterable<Map.Entry> productEntries = x.N0((Iterable) webPaywallEntity.getProducts().entrySet());
                String link = webPaywallEntity.getLink();
                ArrayList arrayList = new ArrayList(kotlin.math.a_2.O(productEntries, 10));
                for (Map.Entry entry : productEntries) {
                    arrayList.add((String) entry.getKey());
                }
                // A second pass over the same entries fills in the values, so position i in both
                // lists comes from the same product. For example, entries a→x then b→y give ids
                // [a, b] and values [x, y].
                ArrayList arrayList2 = new ArrayList(kotlin.math.a_2.O(productEntries, 10));
                for (Map.Entry entry2 : productEntries) {
                    arrayList2.add((String) entry2.getValue());
                }
                map.put(key, new WebPaywall(link, arrayList, arrayList2));
            }
        } else {
            map = null;
        }
        if (map == null) {
            map = kotlin.collections.MapsKt.emptyMap();
        }
        Boolean playfulPaywallEnabled = oracleSettingsEntity.isPlayfulPaywallEnabled();
        boolean isPlayfulEnabled = playfulPaywallEnabled != null ? playfulPaywallEnabled.booleanValue() : false;
        List playfulPaywallProductIds = oracleSettingsEntity.getPlayfulPaywallProductIds();
        if (playfulPaywallProductIds == null) {
            playfulPaywallProductIds = EmptyList.INSTANCE;
        }
        return new OracleSettings(playfulPaywallProductIds, map, isPlayfulEnabled);
    }
}
