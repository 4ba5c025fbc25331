/*
 * Decides whether the device has working internet. It looks for a connected network with internet
 * capability, pings once through the process runtime, and records whether that network is Wi-Fi.
 * init must run before isConnected, because it sets the watch flag and the lateinit
 * connectivityManager. On a watch, isConnected returns false without checking. The check blocks
 * the calling thread until the ping process exits.
 */
package com.dralania.core.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import java.io.IOException

object ConnectivityHelper : ConnectivityManager.NetworkCallback() {
    /**
     * Set only when a ping succeeds, so a failed check leaves the previous value in place; it
     * stays false until the first success.
     */
    var isWifi = false
        private set

    var isWear = false
        private set

    fun isConnected(): Boolean = when {
        isWear -> false
        else -> checkNetworkAvailable()
    }

    private lateinit var connectivityManager: ConnectivityManager

    /**
     * The address that must answer a ping; the system property dralania.pingAddress sets another.
     */
    private val pingAddress: String = System.getProperty("dralania.pingAddress", "8.8.8.8")

    /**
     * The ping program; the system property dralania.pingProgram sets another (a host's own).
     */
    private val pingProgram: String = System.getProperty("dralania.pingProgram", "/system/bin/ping")

    fun init(context: Context) {
        isWear = context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
    }

    /**
     * Returns true at the first network that passes handleNetwork; an empty network list gives
     * false.
     */
    private fun checkNetworkAvailable(): Boolean {
        val networks: Array<Network> = connectivityManager.allNetworks
        for (mNetwork in networks) {
            if (handleNetwork(mNetwork)) return true
        }
        return false
    }

    private fun handleNetwork(network: Network): Boolean {

            val networkInfo = connectivityManager.getNetworkInfo(network)
            if (networkInfo != null) {
                if (networkInfo.isConnected) {
                    val capabilities = connectivityManager.getNetworkCapabilities(network)
                    if(capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        val runtime = Runtime.getRuntime()
                        try {
                            // Each qualifying network gets one ping to pingAddress. An exit value
                            // of 0 counts as reachable and any other value as not reachable.
                            val ipProcess = runtime.exec("$pingProgram -c 1 $pingAddress")
                            val exitValue = try {
                                ipProcess.waitFor()
                            } finally {
                                // destroy runs in finally, so the process is ended even when
                                // waitFor is interrupted.
                                ipProcess.destroy()
                            }
                            val result = exitValue == 0
                            if (result) {
                                 isWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            }
                            return result
                        } catch (e: SecurityException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                            // Restores the interrupt flag that waitFor cleared when it threw, so
                            // callers further up can still see the interruption.
                            Thread.currentThread().interrupt()
                        }
                    }

                }
            }

        return false
    }
}
