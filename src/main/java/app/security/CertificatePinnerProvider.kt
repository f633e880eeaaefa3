/*
 * Builds an OkHttp CertificatePinner by adding every pin listed under each hostname in
 * PinConfig.pins; each invoke call builds a fresh pinner.
 */
package app.security

import okhttp3.CertificatePinner

class CertificatePinnerProvider : () -> CertificatePinner {
    override fun invoke(): CertificatePinner {
        val builder = CertificatePinner.Builder()
        for ((hostname, pins) in PinConfig.pins) {
            for (pin in pins) {
                builder.add(hostname, pin)
            }
        }
        return builder.build()
    }

    companion object {
        val instance = CertificatePinnerProvider()
    }
}
