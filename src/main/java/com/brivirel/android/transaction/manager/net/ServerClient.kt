/*
 * Builds the purchase-verification request for the transaction server, encrypts it into a form
 * POST, and turns the server's reply into a verification result. buildVerificationRequest gathers
 * device, app, attribution and user data, plus the purchases and purchase history, into one object
 * tagged with a random hash. buildRequest takes a JSON string and a path and AES-encrypts the
 * string with config.secretKey. parseVerificationResponse decrypts the reply body when needed,
 * checks that the echoed hash matches the request's, and shifts server timestamps onto the device
 * clock using the response's date header.
 */
package com.brivirel.android.transaction.manager.net

import android.os.Build
import android.provider.Settings
import android.util.Base64

import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.ActivityState
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.Util
import com.brivirel.android.AppContext
import com.brivirel.android.billing.abstraction.data.BillingStore
import com.brivirel.android.billing.abstraction.data.CustomBillingStore
import com.brivirel.android.transaction.manager.core.TransactionConfig
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.brivirel.android.transaction.manager.model.data.InternalVerificationResult
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.transaction.manager.net.data.ServerBillingType.CustomBillingType
import com.brivirel.android.transaction.manager.net.data.ServerBillingTypeGoogle
import com.brivirel.android.transaction.manager.net.data.ServerBillingTypeHuawei
import com.brivirel.android.transaction.manager.net.data.ServerDeviceData
import com.brivirel.android.transaction.manager.net.data.ServerInAppVerification
import com.brivirel.android.transaction.manager.net.data.ServerPurchase
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseType
import com.brivirel.android.transaction.manager.net.data.ServerResult
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionVerification
import com.brivirel.android.transaction.manager.net.data.ServerVerificationRequestData
import com.brivirel.android.transaction.manager.net.data.history.ServerPurchaseHistory
import com.brivirel.android.transaction.manager.net.data.history.ServerPurchaseHistoryItem
import com.brivirel.android.transaction.manager.util.DataSharingConsent
import com.brivirel.android.transaction.manager.util.NonTrackedPurchaseStore
import com.brivirel.android.transaction.manager.util.PreferencesHolder
import com.brivirel.android.transaction.manager.util.AuthInfo
import com.brivirel.android.verification.data.Status
import com.brivirel.bigfoot.DeviceIdProvider
import com.brivirel.bigfoot.util.Parameters
import com.brivirel.device.info.DeviceIds
import com.brivirel.device.info.PackageInfoUtils
import com.brivirel.device.info.ReflectionUtils
import com.brivirel.device.info.UserInfo
import com.google.firebase.perf.FirebasePerformance
import com.google.gson.Gson
import android.content.SharedPreferences

import kotlin.Pair

import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

import timber.log.Timber

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.UUID

import java.nio.charset.Charset
import java.security.Key

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Its only own state is the lazily created Gson. prefsProvider supplies the stored tracking id,
 * consent and integrations values, and storage supplies the preferences copied wholesale into the
 * request's customProperties.
 */
internal class ServerClient(
    val config: TransactionConfig,
    private val prefsProvider: NonTrackedPurchaseStore,
    private val storage: PreferencesHolder
) {
    /**
     * Created on first access and then reused for every response parsed by this client.
     */
    val gson by lazy { Gson() }

    /**
     * Each call draws a new random UUID as the request hash, so identical inputs still give
     * different hashes. parseVerificationResponse compares the reply against this hash, so the
     * same returned object must be handed to it.
     */
    fun buildVerificationRequest(
        purchaseList: List<PurchaseData>,
        purchaseHistory: PurchaseHistory
    ): ServerVerificationRequestData {
        val idfa = DeviceIds.getIdfa()
        val mosaicId = DeviceIds.getMosaicId()
        // Encoded as 1 when ad tracking is not limited and 0 when it is; for example,
        // isAdTrackingLimited() returning true gives 0.
        val isAdEnabled = if (DeviceIds.isAdTrackingLimited()) 0 else 1

        val packageName = AppContext.app.packageName
        val versionName = PackageInfoUtils.versionName
        val buildVersion = PackageInfoUtils.versionName

        val deviceType = DeviceIds.getDeviceType()
        val deviceName = Build.MODEL
        val os = "android"
        val osVersion = Build.VERSION.RELEASE

        val language = UserInfo.getLanguage()
        val country = UserInfo.getCountryCode()

        val osBuild = Build.DISPLAY
        // Takes the first supported ABI, so ["arm64-v8a", "armeabi-v7a"] yields "arm64-v8a". It
        // falls back to Build.CPU_ABI only when the array is null or empty.
        val cpuType: String =
            Build.SUPPORTED_ABIS?.takeIf { it.isNotEmpty() }?.get(0) ?: Build.CPU_ABI
        val appToken = config.adjustAppToken
        val sdkPrefix: String? =
            try {
                "android4.35.1"
            } catch (ex: Exception) {
                Timber.e(ex)
                null
            }

        val environment = "production"
        var adjustUuid: String? = null
        // Walks three non-public fields by reflection: the default instance's activityHandler,
        // that handler's activityState, then the state's uuid. A missing field, a null object
        // along the chain or any other exception lands in the catch block and leaves adjustUuid
        // null.
        try {
            val defaultInstance = Adjust.getDefaultInstance()
            val activityHandler = ReflectionUtils.findField(
                AdjustInstance::class.java,
                "activityHandler"
            ).apply {
                isAccessible = true
            }.get(defaultInstance)
            val activityState = ReflectionUtils.findField(
                ActivityHandler::class.java,
                "activityState"
            ).apply {
                isAccessible = true
            }.get(activityHandler)
            adjustUuid = ReflectionUtils.findField(
                ActivityState::class.java,
                "uuid"
            ).apply {
                isAccessible = true
            }.get(activityState) as String?
        } catch (ex: Exception) {
            Timber.e(ex)
        }
        if (adjustUuid == null) {
            // Fall back to the activity state Adjust stores on disk
            adjustUuid = try {
                // Util.readObject deserializes the state from the named file. A null result skips
                // the reflective read through ?.let, and any exception also yields null, so
                // androidUuid in the request can still be null.
                Util.readObject(
                    /* context = */ AppContext.app,
                    /* filename = */ "AdjustIoActivityState",
                    /* objectName = */ "Activity state",
                    /* classs = */ ActivityState::class.java
                )
                    ?.let {
                        ReflectionUtils.findField(
                            ActivityState::class.java,
                            "uuid"
                        ).apply { isAccessible = true }
                            .get(it) as String?
                    }
            } catch (ex: Exception) {
                Timber.e(ex)
                null
            }
        }
        val adjustId = adjustUuid

        // Null when no value was ever stored under this key.
        val firebaseAppInstanceId =
            prefsProvider.getPreferences().getString("ldTrackId", null)

        val googleAdvertisingId = Adjust.getAdid()

        // When nothing is stored, the default is the lowercase name of
        // DataSharingConsent.UNDEFINED.
        val dataSharingConsent = prefsProvider.getPreferences()
            .getString(
                "data_sharing_consent",
                DataSharingConsent.UNDEFINED
                    .name.lowercase()
            )

        val integrationsString =
            prefsProvider.getPreferences().getString("integrations", null)
        // The stored string is parsed as a JSONObject before being wrapped. A value that is not a
        // valid JSON object throws JSONException, which is not caught here and leaves this method.
        val integrations = integrationsString?.let { Parameters(JSONObject(it).toString()) }
        val nonTrackedData = HashMap<String, String>()

        // The copy runs under storage.lock so it sees a consistent snapshot against code that
        // writes under the same lock. Every value is flattened with toString(); an Int 3 becomes
        // "3", and a string set becomes its collection text.
        synchronized(storage.lock) {
            for ((key, value) in (storage.sharedPreferences.value as SharedPreferences).all) {
                nonTrackedData[key] = value.toString()
            }
        }
        val userInfo =
            AuthInfo().getUserInfo()
        // Re-serialized through JSONObject; stays null when there is no user info.
        val userInfoMap = userInfo?.let { JSONObject(it).toString() }
        val backendId =
            AuthInfo().getUserId()
        val bigFootDeviceId = DeviceIdProvider.instance.deviceId
        // A thrown exception or a null result both end as an empty string, so androidId is never
        // null.
        val androidID = try {
            Settings.Secure.getString(
                AppContext.app.contentResolver, Settings.Secure.ANDROID_ID
            )
        } catch (ex: Exception) {
            null
        } ?: ""

        val verificationRequestData = ServerDeviceData(
            gpsAdid = idfa,
            idfv = mosaicId,
            trackingEnabled = isAdEnabled,
            bundleId = packageName,
            appVersion = versionName,
            appVersionShort = buildVersion,
            deviceType = deviceType,
            deviceName = deviceName,
            osName = os,
            osVersion = osVersion,
            language = language,
            country = country,
            hardwareName = osBuild,
            cpuType = cpuType,
            appToken = appToken,
            environment = environment,
            androidUuid = adjustId,
            adjustClientSdk = sdkPrefix,
            adjustSubscriptionVersion = "2.68.4",
            ldTrackId = firebaseAppInstanceId,
            adjustId = googleAdvertisingId,
            consent = dataSharingConsent,
            integrations = integrations,
            customProperties = nonTrackedData,
            paymentInfo = userInfoMap,
            mosaicAuthId = backendId,
            deviceId = bigFootDeviceId,
            androidId = androidID,
            billingVersion = "5.2.1"
        )

        val requestUuid = UUID.randomUUID().toString()

        // Each purchase maps to one ServerPurchase in the same order. GOOGLE and HUAWEI get
        // dedicated server constants, and any other store is sent as a CustomBillingType carrying
        // its storeName.
        val purchaseItems = purchaseList.map { purchase ->
            val verifyPurchaseType = when (purchase.type) {
                PurchaseType.INAPP -> ServerPurchaseType.INAPP
                PurchaseType.SUBSCRIPTION -> ServerPurchaseType.SUBSCRIPTION
            }
            ServerPurchase(
                /* type = */ verifyPurchaseType,
                /* purchaseToken = */ purchase.purchaseToken,
                /* orderId = */ purchase.orderId,
                /* productId = */ purchase.productId,
                /* bundleId = */ purchase.bundleId,
                /* developerPayload = */ purchase.developerPayload,
                /* sdkVersion = */ purchase.sdkVersion,
                /* existOnMarket = */ purchase.existOnGoogle,
                /* billingType = */ when (val billingType = purchase.billingType) {
                    BillingStore.GOOGLE -> ServerBillingTypeGoogle.GOOGLE
                    BillingStore.HUAWEI -> ServerBillingTypeHuawei.HUAWEI
                    else -> CustomBillingType(billingType.storeName)
                },
                /* subscriptionId = */ purchase.subscriptionId
            )
        }

        // Subscriptions and in-app history items are converted the same way, copying sku, token,
        // purchase time and developer payload.
        val subscriptions = purchaseHistory.subscriptions.map {
            ServerPurchaseHistoryItem(
                sku = it.sku,
                purchaseToken = it.purchaseToken,
                purchaseTime = it.purchaseTime,
                developerPayload = it.developerPayload
            )
        }

        val inapps = purchaseHistory.inapps.map {
            ServerPurchaseHistoryItem(
                sku = it.sku,
                purchaseToken = it.purchaseToken,
                purchaseTime = it.purchaseTime,
                developerPayload = it.developerPayload
            )
        }

        val serverPurchaseHistory = ServerPurchaseHistory(
            subscriptions = subscriptions,
            inapps = inapps
        )

        // hash carries requestUuid so the server can echo it back for matching.
        return ServerVerificationRequestData(
            purchases = purchaseItems,
            history = serverPurchaseHistory,
            deviceData = verificationRequestData,
            hash = requestUuid
        )
    }

    /**
     * Yields a default InternalVerificationResult when the response is not successful, when there
     * is no body, or when the server reports a nonzero error. It yields VALID with the server data
     * when the hash matches and error is 0, and INVALID when the hash differs. Decryption and JSON
     * parsing errors are not caught and propagate to the caller.
     */
    fun parseVerificationResponse(
        data: ServerVerificationRequestData,
        response: Response
    ): InternalVerificationResult {
        Timber.tag(TAG).d("Response: $response")
        if (!response.isSuccessful) {
            val attr =
                mapOf(Pair("responseCode", response.code.toString()))
            // The availability flag is checked first, and && short-circuits, so
            // FirebasePerformance is never touched when the library is absent. The trace records
            // the status code as an attribute, for example "500".
            if (isFirebasePerformanceAvailable && FirebasePerformance.getInstance().isPerformanceCollectionEnabled) {
                val trace = FirebasePerformance.getInstance().newTrace("tm_verify_response_error")
                trace.start()
                for ((key, value) in attr) {
                    trace.putAttribute(key, value)
                }
                trace.stop()
            }

            return InternalVerificationResult()
        }
        // use closes the body after reading. body.string() consumes the stream, so the body can
        // only be read this one time.
        response.body?.use { body ->
            val responseBody = body.string().decryptIfNeeded(config.secretKey, true)
            Timber.tag(TAG).d("Response body: $responseBody")
            // Parsing happens first, then the time shift is applied to the parsed result.
            val serverResult = applyServerTimeOffset(
                response,
                gson.fromJson(responseBody, ServerResult::class.java)
            )

            // A matching hash ties this reply to this request. A reply for a different request is
            // reported as INVALID rather than as the default result.
            if (serverResult.hash == data.hash) {

                return if (serverResult.error == 0) {
                    InternalVerificationResult(Status.VALID, serverResult.data)
                } else {
                    InternalVerificationResult()
                }

            } else {
                if (isFirebasePerformanceAvailable && FirebasePerformance.getInstance().isPerformanceCollectionEnabled) {
                    val trace = FirebasePerformance.getInstance().newTrace("tm_verify_response_wrong_hash")
                    trace.start()
                    trace.stop()
                }
                return InternalVerificationResult(Status.INVALID)
            }
        }

        // Reached only when a successful response has no body.
        return InternalVerificationResult()
    }

    fun buildRequest(json: String, path: String): Request {
        val postfix = "/"
        val baseUrl = config.serverUrl
        val fullUrl = if (baseUrl.endsWith(postfix)) {
            baseUrl + path
        } else {
            baseUrl + postfix + path
        }
        Timber.tag(TAG).d("Request url: $fullUrl body: $json")
        // The raw UTF-8 bytes of secretKey form the AES key. Cipher.init rejects lengths other
        // than 16, 24 or 32 bytes with InvalidKeyException, which propagates from this method.
        val keyValue = config.secretKey.toByteArray(Charset.forName("UTF-8"))
        val key: Key = SecretKeySpec(keyValue, "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val inputBytes = cipher.doFinal(json.toByteArray(Charset.forName("UTF-8")))
        // Base64.DEFAULT inserts line breaks into long output. decryptIfNeeded decodes with the
        // same flag, which tolerates them.
        val inputEncrypted = Base64.encodeToString(
            inputBytes,
            Base64.DEFAULT
        )

        // The server receives the api key in the clear next to the encrypted payload in the data
        // field.
        val requestData = FormBody.Builder()
            .add("api_key", config.apiKey)
            .add("data", inputEncrypted)
            .build()

        return Request.Builder()
            .url(fullUrl)
            .post(requestData)
            .build()
    }

    // Shifts server times by the difference between the server clock and the device clock
    private fun applyServerTimeOffset(response: Response, serverResult: ServerResult): ServerResult {
        // No date header means the result is returned unshifted.
        val prevServerTimeString = response.header("date")
        if (prevServerTimeString != null) {
            return try {
                val formatted = SimpleDateFormat(
                    "EEE, dd MMM yyyy HH:mm:ss z",
                    Locale.ENGLISH
                )
                // timeDiff is server clock minus device clock. With the server at 1_000_060_000 ms
                // and the device at 1_000_000_000 ms, timeDiff is 60_000, and a server buyTime of
                // 1_000_030_000 becomes 999_970_000 on the device clock.
                val timeDiff =
                    formatted.parse(prevServerTimeString).time - System.currentTimeMillis()
                val data = serverResult.data

                // Builds a new result through copy rather than editing the parsed one.
                // nextCheckTime is shifted the same way, and a null nextCheckTime stays null.
                serverResult.copy(
                    data = data.copy(
                        subscriptions = shiftSubscriptionTimes(timeDiff, data.subscriptions),
                        inapps = shiftInAppBuyTimes(timeDiff, data.inapps),
                        nextCheckTime =
                        if (data.nextCheckTime != null)
                            data.nextCheckTime!!.toLong() - timeDiff
                        else
                            null
                    )
                )
            } catch (ex: Exception) {
                // A header that fails to parse, or any other exception during shifting, falls back
                // to the unshifted result.
                serverResult
            }
        }
        return serverResult
    }

    /**
     * A null list stays null. Items without data are kept unchanged, and the original order is
     * preserved in the new list.
     */
    private fun shiftInAppBuyTimes(
        timeDiff: Long,
        inapps: List<ServerInAppVerification>?
    ): ArrayList<ServerInAppVerification>? {
        return inapps?.run {
            val inappsClone = ArrayList<ServerInAppVerification>()

            forEach { item ->
                item.data?.let {
                    val shiftedData = it.copy(buyTime = it.buyTime - timeDiff)

                    inappsClone.add(
                        item.copy(data = shiftedData)
                    )
                } ?: inappsClone.add(item)
            }

            inappsClone
        }
    }

    /**
     * Works like shiftInAppBuyTimes, but shifts both buyTime and expirationTime by the same
     * offset, so a subscription's duration is unchanged.
     */
    private fun shiftSubscriptionTimes(
        timeDiff: Long,
        subscriptions: List<ServerSubscriptionVerification>?
    ): ArrayList<ServerSubscriptionVerification>? {
        return subscriptions?.run {
            val subscriptionsClone = ArrayList<ServerSubscriptionVerification>()

            forEach { item ->
                item.data?.let {
                    val shiftedData =
                        it.copy(
                            buyTime = it.buyTime - timeDiff,
                            expirationTime = it.expirationTime - timeDiff
                        )

                    subscriptionsClone.add(
                        item.copy(data = shiftedData)
                    )
                } ?: subscriptionsClone.add(item)
            }

            subscriptionsClone
        }
    }

    /**
     * A body the server sent in the clear (JSON) stays as it is; otherwise it is the Base64 of the
     * AES-encrypted JSON, decrypted with the secret key.
     */
    private fun String.decryptIfNeeded(secretKey: String, base64: Boolean): String {
        // Leading whitespace is ignored, so a body like "  {...}" is returned untouched as plain
        // JSON.
        if (trimStart().startsWith("{")) return this
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(secretKey.toByteArray(Charset.forName("UTF-8")), "AES"))
        // With base64 false the string's own UTF-8 bytes are decrypted directly. This class always
        // passes true.
        val bytes = if (base64) Base64.decode(this, Base64.DEFAULT) else toByteArray(Charset.forName("UTF-8"))
        return String(cipher.doFinal(bytes), Charset.forName("UTF-8"))
    }

    companion object {
        /**
         * Tag for the debug logs of request URLs, request bodies and response bodies.
         */
        private const val TAG = "TransactionManager"

        /** Performance traces are written only when the Firebase Performance library is present. */
        internal val isFirebasePerformanceAvailable: Boolean =
            runCatching { Class.forName("com.google.firebase.perf.FirebasePerformance") }.isSuccess
    }
}
