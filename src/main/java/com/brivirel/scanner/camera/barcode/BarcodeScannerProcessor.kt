/*
 * Runs ML Kit barcode detection on camera frames, limited to QR and Aztec codes, and reports the
 * first barcode found or an error to a listener on the main thread. postImage lets only one frame
 * be scanned at a time through the processing flag. Results are delivered in coroutines launched
 * on the SupervisorJob, and those coroutines clear the flag. close runs once, drops the listener,
 * cancels undelivered results and releases the scanner, after which postImage ignores frames.
 */
package com.brivirel.scanner.camera.barcode

import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

class BarcodeScannerProcessor(private var listener: Callback?) : CoroutineScope {

	private val coroutineScope = SupervisorJob()

	override val coroutineContext: CoroutineContext
		get() = coroutineScope

	private val closed = AtomicBoolean(false)
	private val processing = AtomicBoolean(false)
	private val scannerOptions = BarcodeScannerOptions.Builder()
			.setBarcodeFormats(
					Barcode.FORMAT_QR_CODE,
					Barcode.FORMAT_AZTEC
			)
			.build()
	private val barcodeScanner = BarcodeScanning.getClient(scannerOptions)

	fun postImage(image: InputImage) {
		if (closed.get()) {
			return
		}
		// Frames arriving while a previous image is still being scanned are dropped
		if (!processing.getAndSet(true)) {
			barcodeScanner.process(image)
					.addOnSuccessListener { barcodes ->
						launch(Dispatchers.Main) {
							// When a frame contains several codes, only the first one is reported;
							// an empty result still clears the flag below.
							if (barcodes.size >= 1) {
								listener?.onBarcodeDetected(barcodes[0])
							}
							// The flag is cleared only after the callback returns, so frames that
							// arrive while the listener is running are dropped as well.
							processing.set(false)
						}
					}
					.addOnFailureListener {
						launch(Dispatchers.Main) {
							listener?.onError()
							processing.set(false)
						}
					}
		}
	}

	fun isOpen() = !closed.get()

	fun close() {
		// compareAndSet makes repeated or concurrent calls to close do the teardown only once.
		if (closed.compareAndSet(false, true)) {
			listener = null
			// Result coroutines launched after this point are already cancelled and never start,
			// so late scanner results are not delivered.
			coroutineScope.cancel()
			barcodeScanner.close()
		}
	}

	interface Callback {
		fun onError()
		fun onBarcodeDetected(barcode: Barcode)
	}
}
