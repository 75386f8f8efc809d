package com.cydalin

import com.cydalin.stub.server.StandInServer
import org.junit.rules.ExternalResource

/** Runs the stand-in server for each test and points the app's base URLs at it (vl.server). */
class StandInServerRule : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() {
        server = StandInServer.start(0)
        System.setProperty("vl.server", server.url())
    }

    override fun after() {
        System.clearProperty("vl.server")
        server.stop()
    }
}
