package stubserver

import com.brivirel.device.info.location.RegionApi
import com.brivirel.scanner.network.IScannerApi
import com.brivirel.scanner.network.request.FileInfo
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LocalServerTest {

    private fun <T> api(type: Class<T>): T = Retrofit.Builder()
        .baseUrl(System.getProperty(LocalServer.URL_PROPERTY)!!)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(type)

    @Test
    fun uploadIsStoredInChunksAndServedBackAtItsLink() = runBlocking {
        LocalServer.start()
        val api = api(IScannerApi::class.java)
        val bytes = ByteArray(10) { it.toByte() }
        val id = api.initFileLoading(FileInfo("doc.pdf", "application/pdf", bytes.size, 60)).body()!!.id
        assertEquals("uploading", api.uploadFile("bytes 0-5/10", id, bytes.toRequestBody(null, 0, 6)).body()!!.status)
        assertEquals("uploaded", api.uploadFile("bytes 6-9/10", id, bytes.toRequestBody(null, 6, 4)).body()!!.status)
        assertEquals(416, api.uploadFile("bytes 8-11/10", id, bytes.toRequestBody(null, 0, 4)).code())

        val info = api.getFileInfo(id).body()!!
        assertEquals(10L, info.uploadedLength)
        val served = OkHttpClient().newCall(Request.Builder().url(info.webUrl).build()).execute().body!!.bytes()
        assertArrayEquals(bytes, served)
        assertEquals("US", api(RegionApi::class.java).fetchRegion().region)
    }
}
