package app.api

import android.content.Context
import java.net.InetAddress
import okhttp3.Dns

/**
 * Resolves host names through the system's resolver.
 */
class DnsResolver(context: Context) : Dns {

    override fun lookup(hostname: String): List<InetAddress> = Dns.SYSTEM.lookup(hostname)
}
