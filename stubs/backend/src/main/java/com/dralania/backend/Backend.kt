// Stand-in for the app's backend (the server behind NetworkConfig.SERVICE_ENDPOINT), for its elevation service and for
// the Facebook Graph calls of the app (a sign-in service's server): not the real servers, a small working replacement
// that the tests and the start command run in-process on a free loopback port. okhttp's MockWebServer serves HTTP; the
// routing and the logic below work over in-memory state, with
// the fixed data (consent document, settings of a new account, messages, reward and training-plan rules, device
// registration, firmware, weather places, elevation grid, the Graph's people) in backend.json beside this class.
package com.dralania.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import java.net.InetAddress
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * start() serves the app's API at the returned base URL, the elevation service at elevationUrl() (the app adds "api/v1/"
 * to that) and the Graph stand-in at graphDomain(). signUp and user let a test make or look at an account; each user is
 * a JsonObject holding its state (id, signIn, jwt, firstName, lastName, settings, consentVersion, consentIds,
 * downloadPending, facebookId, firebaseToken, firmware, activities by id, ecg and rawEcg uploads by activity id, logs,
 * devices, read, friends, plan, unreachable).
 */
class Backend {
    private class Http(val code: Int) : RuntimeException()

    private val gson = Gson()
    private val data = JsonParser().parse(Backend::class.java.getResourceAsStream("backend.json").reader()).asJsonObject
    private val consent = data.obj("consent")
    private val users = LinkedHashMap<String, JsonObject>()
    private val requests = ArrayList<JsonObject>()
    private var nextId = 1
    private val started = now()
    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val server = MockWebServer()
    // Facebook's SDK asks https addresses only: the Graph stand-in serves TLS with the certificate in graph.p12 beside
    // this class (self-signed, for 127.0.0.1), which is what a client of it must trust (graphCertificate()).
    private val graph = MockWebServer()
    private val graphKeys = KeyStore.getInstance("PKCS12").apply {
        Backend::class.java.getResourceAsStream("graph.p12").use { load(it, GRAPH_KEY_PASSWORD) }
    }
    // kept here so that its level stays: the server logs each request otherwise
    private val serverLog = Logger.getLogger(MockWebServer::class.java.name).apply { level = Level.WARNING }

    fun start(): String {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = synchronized(this@Backend) { answer(Req(request), ::route) }
        })
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(graphKeys, GRAPH_KEY_PASSWORD) }
        graph.useHttps(SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }.socketFactory, false)
        graph.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = synchronized(this@Backend) { answer(Req(request), ::graphRoute) }
        })
        graph.start(InetAddress.getByName("127.0.0.1"), 0)
        return url()
    }

    fun stop() {
        server.shutdown()
        graph.shutdown()
    }

    fun url() = "http://127.0.0.1:${server.port}/"

    fun elevationUrl() = url() + "elevation/"

    /**
     * The domain to give Facebook's SDK (FacebookSdk.setFacebookDomain): it asks "https://graph." + domain + "/v3.2/...",
     * so the "graph." stands as the address's user part before this stand-in's host and port.
     */
    fun graphDomain() = "@127.0.0.1:${graph.port}"

    fun graphCertificate() = graphKeys.getCertificate("graph") as X509Certificate

    /** Signs up (or in) with a sign-in token as the app does; returns the account's bearer token. */
    @Synchronized
    fun signUp(signInToken: String): String = account(signInToken).str("jwt")!!

    @Synchronized
    fun user(signInToken: String): JsonObject? = users.values.find { it.str("signIn") == signInToken }

    /** From now on the app signed in as that user finds the server unreachable: each request's connection is dropped. */
    @Synchronized
    fun unreachableFor(signInToken: String) = account(signInToken).addProperty("unreachable", true)

    /** From now on the server fails that user's requests of the route, e.g. "GET social/hallOfFame". */
    @Synchronized
    fun refusesFor(signInToken: String, route: String) = account(signInToken).arr("refused").add(route)

    /** From now on that user's sensor is offered this firmware file in place of the published one. */
    @Synchronized
    fun firmwareFor(signInToken: String, file: String) = account(signInToken).addProperty("firmware", file)

    /** Publishes a new version of the consent document: each user must accept it again. */
    @Synchronized
    fun newConsentVersion() = consent.addProperty("version", version() + 1)

    private inner class Req(val r: RecordedRequest) {
        val url = r.requestUrl
        val seg = url.pathSegments().filter { it.isNotEmpty() }
        val bytes: ByteArray = r.body.readByteArray()
        val body: JsonObject by lazy { JsonParser().parse(String(bytes, Charsets.UTF_8)) as? JsonObject ?: throw Http(400) }
        var args = listOf<String>()

        /** Matches "METHOD a/b/c", where * stands for one path segment and goes to args. */
        fun on(route: String): Boolean {
            val (method, path) = route.split(" ")
            val parts = path.split("/")
            if (method != r.method || parts.size != seg.size || parts.indices.any { parts[it] != "*" && parts[it] != seg[it] }) return false
            args = parts.indices.filter { parts[it] == "*" }.map { seg[it] }
            return true
        }

        fun query(name: String) = url.queryParameter(name) ?: throw Http(400)
    }

    private fun answer(q: Req, route: (Req) -> Any?): MockResponse = try {
        when (val reply = route(q)) {
            is MockResponse -> reply
            is Unit -> MockResponse()
            is ByteArray -> MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(Buffer().write(reply))
            else -> MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(reply))
        }
    } catch (e: Http) {
        MockResponse().setResponseCode(e.code)
    } catch (e: RuntimeException) {
        e.printStackTrace()
        MockResponse().setResponseCode(400)
    }

    private fun route(q: Req): Any? {
        if (auth(q)?.bool("unreachable") == true) return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
        when {
            q.on("POST users/hasAccount") -> return json("userId" to (user(signInToken(q)) ?: throw Http(404)).str("id"))
            q.on("POST users/sign-up") -> return account(signInToken(q)).let { json("jwt_token" to it.str("jwt"), "user_id" to it.str("id")) }
            q.on("GET gdpr") -> return consentDocument(auth(q))
            q.on("GET pages/*") -> return MockResponse().setHeader("Content-Type", "text/html")
                .setBody(data.obj("pages").str(q.args[0]) ?: throw Http(404))
            q.seg.firstOrNull() == "elevation" -> return elevation(q)
        }
        val u = auth(q) ?: throw Http(401)
        if (u.getAsJsonArray("refused")?.any { q.on(it.asString) } == true) throw Http(500)
        val id = u.str("id")!!
        val acts = u.obj("activities")
        fun act(activityId: String) = acts.getAsJsonObject(activityId) ?: throw Http(404)
        return when {
            // account
            q.on("GET users/settings") -> u.obj("settings")
            q.on("POST users/settings") -> q.body.let { s ->
                u.obj("settings").get("deviceData")?.let { if (!s.has("deviceData")) s.add("deviceData", it) }
                u.add("settings", s)
                s
            }
            q.on("PUT users/facebookProviderId") -> u.addProperty("facebookId", q.body.str("providerId"))
            q.on("PUT users/firebaseInstanceIdToken") -> u.addProperty("firebaseToken", q.body.str("token"))
            q.on("DELETE users") -> {
                users.remove(id)
                requests.removeAll { it.str("from") == id || it.str("to") == id }
                users.values.forEach { it.arr("friends").remove(JsonPrimitive(id)) }
                Unit
            }
            // consents
            q.on("GET sportUserGdpr/checkChanges") ->
                if (u.int("consentVersion") == version()) MockResponse().setResponseCode(204) else consentDocument(u)
            q.on("POST sportUserGdpr/accept") -> acceptConsents(u, q.body, false)
            q.on("POST sportUserGdpr/optionalConsentChange") -> acceptConsents(u, q.body, true)
            q.on("POST sportUserGdpr/requestData") -> u.addProperty("downloadPending", true)
            q.on("GET sportUserGdpr/hasPendingDownload") -> u.bool("downloadPending")
            // activities
            q.on("GET activities") -> acts.entrySet().map { it.value }.sortedByDescending { it.asJsonObject.long("dateOfActivity") }
            q.on("GET activities/*") -> act(q.args[0])
            q.on("POST activities/quick-run/create") -> q.body.let { b ->
                // The app sends its local id, so an activity made offline keeps its id when it is synced later.
                val activityId = b.str("id") ?: UUID.randomUUID().toString()
                acts.getAsJsonObject(activityId) ?: newActivity(acts, activityId, b, b.str("trainingType"), "QUICK_RUN", b.get("goal"))
            }
            q.on("POST activities/trainingPlanActivity/create/*") -> newActivity(acts, UUID.randomUUID().toString(), q.body,
                "RUNNING", "TRAINING_PLAN", planGoals(u).find { it.str("id") == q.args[0] } ?: throw Http(404))
            q.on("DELETE activities/withoutList/*") -> {
                act(q.args[0])
                acts.remove(q.args[0])
                u.obj("ecg").remove(q.args[0])
                Unit
            }
            q.on("GET overallActivityHistories") -> overview(runs(u))
            q.on("GET chartData/*/averageHeartCycleChartData") -> json("data" to (u.obj("ecg").get(q.args[0]) ?: throw Http(404)))
            q.on("PUT baseParameters/*") -> act(q.args[0]).add("parameters", q.body)
            q.on("PUT activities/*/distancePartPace") -> act(q.args[0]).obj("details").add("pacePartTimes", q.body)
            q.on("PATCH activities/*/*") -> phase(act(q.args[0]), q.args[1], q.query("timestamp").toLong(), q.query("time").toLong())
            q.on("PUT */syncDetails") -> syncDetails(act(q.args[0]), q.body)
            q.on("POST sync/*/uploadDataFiles/rowECG") -> u.obj("rawEcg").arr(act(q.args[0]).str("id")!!).add(filePart(q).size)
            q.on("POST sync/*/uploadDataFiles/calculatedData") -> {
                act(q.args[0])
                q.body.getAsJsonObject("130") ?: throw Http(400)
                u.obj("ecg").add(q.args[0], q.body)
            }
            q.on("PUT weathers/*") -> weather(q.query("lat").toDouble(), q.query("lon").toDouble(), q.query("timestamp").toLong())
                .also { act(q.args[0]).add("weather", it) }
            q.on("POST log") -> u.arr("logs").add(String(filePart(q), Charsets.UTF_8))
            q.on("GET rewards") -> rewards(u)
            // social
            q.on("GET social/friends") -> friends(u).map(::friend)
            q.on("GET social/friends/*") -> friends(u).find { it.str("id") == q.args[0] }?.let(::friendDetails) ?: throw Http(404)
            q.on("POST social/request") -> {
                val to = users.values.find { it.str("facebookId") == q.body.str("providerId") } ?: throw Http(404)
                val toId = to.str("id")!!
                if (to === u || toId in friends(u).map { it.str("id") } || requests.any { it.str("from") in listOf(id, toId) && it.str("to") in listOf(id, toId) }) throw Http(409)
                requests.add(json("id" to "request-${nextId++}", "from" to id, "to" to toId))
                Unit
            }
            q.on("PUT social/request/accept/*") -> users[takeRequest(id, q.args[0]).str("from")]!!.let {
                it.arr("friends").add(id)
                u.arr("friends").add(it.str("id"))
            }
            q.on("PUT social/request/decline/*") -> takeRequest(id, q.args[0]).let { Unit }
            q.on("GET social/pending") -> requests.filter { it.str("to") == id }.map { json("id" to it.str("id"), "otherUser" to friend(users[it.str("from")]!!)) }
            q.on("GET social/sentRequests") -> requests.filter { it.str("from") == id }.map { json("id" to it.str("id"), "otherUser" to friend(users[it.str("to")]!!)) }
            q.on("GET social/hallOfFame") -> hallOfFame(u)
            // messages, newest first
            q.on("GET messages") -> data.arr("messages").map { m ->
                (m.deepCopy() as JsonObject).apply {
                    addProperty("creationDate", started - (remove("daysAgo")?.asLong ?: 0) * 86400)
                    addProperty("isRead", u.arr("read").contains(get("id")))
                    addProperty("isDeleted", false)
                    addProperty("zoneId", ZoneId.systemDefault().id)
                }
            }.sortedByDescending { it.long("creationDate") }
            q.on("PATCH messages/read/*") -> {
                data.arr("messages").find { (it as JsonObject).str("id") == q.args[0] } ?: throw Http(404)
                if (!u.arr("read").contains(JsonPrimitive(q.args[0]))) u.arr("read").add(q.args[0])
                Unit
            }
            // devices
            q.on("POST devices") -> {
                val serial = q.body.str("serialNumber") ?: throw Http(400)
                val device = data.obj("device")
                val org = device.str("organizationId")
                val type = device.str("deviceTypeId")
                json("authToken" to token(), "deviceId" to serial, "deviceTypeId" to type, "organizationId" to org, "clientId" to "d:$org:$type:$serial")
                    .also { u.obj("devices").add(serial, q.body); u.obj("settings").add("deviceData", it) }
            }
            q.on("GET devices/firmwareUpdate") ->
                (u.str("firmware") ?: data.arr("firmware").joinToString("\n", postfix = "\n") { it.asString }).toByteArray()
            // training plan
            q.on("POST trainingPlan") -> q.query("intensityLevel").let {
                if (!data.obj("trainingPlan").obj("levels").has(it)) throw Http(400)
                u.add("plan", json("id" to "plan-${nextId++}", "level" to it, "start" to LocalDate.now().toString()))
            }
            q.on("PUT trainingPlan/cancel") -> u.remove("plan")?.let { Unit } ?: throw Http(404)
            q.on("GET trainingPlan/hasCurrentTrainingPlan") -> json("hasCurrentTrainingPlan" to u.has("plan"))
            q.on("GET trainingPlan/currentWeek") -> week(u, null)
            q.on("GET trainingPlan/getTrainingWeek/*") -> week(u, q.args[0].toInt())
            else -> throw Http(404)
        }
    }

    // accounts

    private fun signInToken(q: Req) = q.body.str("accessToken") ?: throw Http(400)

    private fun auth(q: Req) = q.r.getHeader("Authorization")?.removePrefix("Bearer ")?.let { t -> users.values.find { it.str("jwt") == t } }

    private fun account(signInToken: String): JsonObject = user(signInToken) ?: run {
        // A UUID, as the app takes it: the sensor keeps it, without dashes, in the 32 bytes of a measurement header.
        val id = UUID.randomUUID().toString()
        json("id" to id, "signIn" to signInToken, "jwt" to jwt(id), "firstName" to "Runner", "lastName" to "${nextId++}",
            "email" to "", "settings" to data.obj("settings").deepCopy(),
            // The app signs up a new account only from the consents screen, after the user accepted there, and sends
            // no accept of its own on that path: a new account starts with the required consents of this version.
            "consentVersion" to version(), "consentIds" to requiredConsentIds())
            .also { users[id] = it }
    }

    private fun jwt(userId: String): String {
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val body = listOf("""{"alg":"HS256","typ":"JWT"}""", """{"sub":"$userId","iat":${now()}}""")
            .joinToString(".") { b64.encodeToString(it.toByteArray()) }
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        return body + "." + b64.encodeToString(mac.doFinal(body.toByteArray()))
    }

    private fun token() = UUID.randomUUID().toString().replace("-", "")

    // consents

    private fun version() = consent.int("version")

    private fun requiredConsentIds() = JsonArray().apply {
        consent.arr("consents").map { it as JsonObject }.filter { !it.bool("isOptional") }.forEach { add(it.get("id")) }
    }

    private fun consentDocument(u: JsonObject?) = (consent.deepCopy() as JsonObject).apply {
        listOf("termsUrl", "policyUrl").forEach { addProperty(it, url() + str(it)) }
        arr("consents").forEach { c ->
            c as JsonObject
            c.addProperty("moreDetailsUrl", url() + c.str("moreDetailsUrl"))
            c.addProperty("isAccepted", u?.arr("consentIds")?.contains(c.get("id")) == true)
        }
    }

    private fun acceptConsents(u: JsonObject, body: JsonObject, change: Boolean) {
        if (body.str("gdprDataId") != consent.str("id") || body.int("acceptedVersion") != version() ||
            (change && u.int("consentVersion") != version())) throw Http(409)
        val ids = body.arr("consentIds")
        if (!requiredConsentIds().all { ids.contains(it) }) throw Http(400)
        u.addProperty("consentVersion", version())
        u.add("consentIds", ids)
    }

    // activities

    private fun newActivity(acts: JsonObject, id: String, b: JsonObject, type: String?, kind: String, goal: JsonElement?) =
        json("id" to id, "type" to type, "dateOfActivity" to b.long("timestamp"), "zoneId" to b.str("zoneId"), "activityType" to kind,
            "details" to json("gear" to b.get("gear"), "goal" to goal)).also { acts.add(id, it) }

    private val phases = mapOf("relax" to "RELAX", "warm-up" to "WARM_UP", "start" to "TRAINING", "recovery" to "RECOVERY",
        "cool-down" to "COOL_DOWN", "pause" to "PAUSED", "stop" to "FINISHED")

    private fun phase(a: JsonObject, name: String, timestamp: Long, time: Long) {
        val states = a.obj("details").arr("states")
        // resume goes back to the phase that the last pause interrupted
        val state = phases[name] ?: if (name == "resume") {
            states.map { (it as JsonObject).str("state") }.lastOrNull { it != "PAUSED" } ?: "TRAINING"
        } else throw Http(404)
        states.add(json("state" to state, "time" to time, "timestamp" to timestamp))
    }

    private fun syncDetails(a: JsonObject, b: JsonObject) {
        val details = a.obj("details")
        b.get("base_parameters")?.let { a.add("parameters", it) }
        mapOf("environmental_data" to "environmentalData", "health_records" to "healthRecord", "laps" to "laps",
            "part_times" to "pacePartTimes", "statuses" to "states").forEach { (from, to) -> b.get(from)?.let { details.add(to, it) } }
        b.getAsJsonObject("health_records")?.get("ecgSummary")?.let { a.add("ecgSummary", it) }
    }

    private fun JsonObject.p(name: String) = getAsJsonObject("parameters")?.num(name) ?: 0.0

    /** The user's recorded runs (activities with a time), oldest first. */
    private fun runs(u: JsonObject) = u.obj("activities").entrySet().map { it.value as JsonObject }
        .filter { it.p("time") > 0 }.sortedBy { it.long("dateOfActivity") }

    private fun overview(runs: List<JsonObject>): JsonObject {
        val distance = Math.rint(runs.sumOf { it.p("distance") }).toInt()
        val time = runs.sumOf { it.p("time") }.toInt()
        // seconds per km, and metres per second
        val pace = if (distance == 0) 0 else (time / (distance / 1000.0)).toInt()
        return json("averageCardiacScore" to if (runs.isEmpty()) 0.0 else runs.sumOf { it.p("cardiacScore") } / runs.size,
            "averageSpeed" to if (pace == 0) 0.0 else 1000.0 / pace, "averagePace" to pace,
            "bestDistanceUnitTime" to (runs.filter { it.p("distance") > 0 }.minOfOrNull { (it.p("time") * 1000 / it.p("distance")).toInt() } ?: 0),
            "overallAltitude" to Math.rint(runs.sumOf { it.p("altitude") }).toInt(), "overallCalories" to runs.sumOf { it.p("calories") }.toInt(),
            "overallDistance" to distance, "overallPhysicalActivities" to runs.size, "overallSpentTime" to time)
    }

    private fun weather(lat: Double, lon: Double, timestamp: Long): JsonObject {
        val place = data.arr("places").map { it as JsonObject }
            .minByOrNull { Math.pow(it.num("lat") - lat, 2.0) + Math.pow(it.num("lon") - lon, 2.0) }!!
        val month = Instant.ofEpochMilli(if (timestamp > 100_000_000_000L) timestamp else timestamp * 1000).atZone(ZoneOffset.UTC).monthValue
        // the place's mean temperature with a yearly swing, warmest in July (negative swing: in January)
        val temp = place.num("temp") + place.num("swing") * Math.cos((month - 7) * Math.PI / 6)
        return json("location" to json("city" to place.str("city"), "country" to place.str("country")),
            "weatherData" to json("temp" to Math.round(temp).toInt(), "humidity" to place.int("humidity"),
                "pressure" to place.num("pressure"), "iconCode" to place.int("iconCode")))
    }

    /** The part named "file" of a multipart request. */
    private fun filePart(q: Req): ByteArray {
        val boundary = q.r.getHeader("Content-Type")?.substringAfter("boundary=", "")?.takeIf { it.isNotEmpty() } ?: throw Http(400)
        val part = String(q.bytes, Charsets.ISO_8859_1).split("--$boundary").find { it.contains("name=\"file\"") } ?: throw Http(400)
        return part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }

    // rewards and social

    private fun rewards(u: JsonObject) = data.arr("rewards").map { it as JsonObject }.map { rule ->
        val target = rule.num("target")
        var progress = 0.0
        var reachedBy: String? = null
        for (run in runs(u)) {
            progress = when (rule.str("kind")) {
                "runs" -> progress + 1
                "totalDistance" -> progress + run.p("distance")
                "distance" -> maxOf(progress, run.p("distance"))
                else -> maxOf(progress, run.p("time"))
            }
            if (reachedBy == null && progress >= target) reachedBy = run.str("id")
        }
        val scale = rule.num("scale")
        json("isReached" to (reachedBy != null), "activityId" to reachedBy, "iconId" to rule.str("iconId"), "name" to rule.str("name"),
            "value" to "${(minOf(progress, target) / scale).toInt()}/${(target / scale).toInt()}")
    }

    private fun friends(u: JsonObject) = u.arr("friends").mapNotNull { users[it.asString] }

    private fun friend(f: JsonObject) = json("id" to f.str("id"), "firstName" to f.str("firstName"), "lastName" to f.str("lastName"),
        "providerId" to (f.str("facebookId") ?: ""), "userProfilePictureUrl" to "")

    private fun friendDetails(f: JsonObject) = json("publicUserInformationDto" to json("email" to f.str("email"),
        "firstName" to f.str("firstName"), "lastName" to f.str("lastName"), "numberOfRuns" to runs(f).size,
        "totalDistance" to overview(runs(f)).int("overallDistance"), "userProfilePictureUrl" to "",
        "rewardDTOS" to rewards(f).filter { it.bool("isReached") }.map { json("iconId" to it.str("iconId")) }))

    private fun takeRequest(userId: String, requestId: String) =
        requests.find { it.str("id") == requestId && it.str("to") == userId }?.also { requests.remove(it) } ?: throw Http(404)

    /** This month's boards of the user and the friends: keyed by month number, then distance, time and pace (best speed). */
    private fun hallOfFame(u: JsonObject): JsonObject {
        val today = LocalDate.now()
        val people = (listOf(u) + friends(u)).map { p ->
            p to runs(p).filter {
                val day = Instant.ofEpochSecond(it.long("dateOfActivity")).atZone(ZoneId.systemDefault()).toLocalDate()
                day.year == today.year && day.month == today.month
            }
        }
        fun board(value: (List<JsonObject>) -> Double) = people.map { (p, runs) -> p to value(runs) }.filter { it.second > 0 }
            .sortedByDescending { it.second }
            .map { (p, v) -> mapOf("name" to "${p.str("firstName")} ${p.str("lastName")}", "performanceValue" to v.toString()) }
        return json("hallOfFame" to mapOf(today.monthValue.toString() to mapOf(
            "distance" to board { runs -> runs.sumOf { it.p("distance") } },
            "time" to board { runs -> runs.sumOf { it.p("time") } },
            "pace" to board { runs -> runs.maxOfOrNull { it.p("distance") / it.p("time") } ?: 0.0 })))
    }

    // Facebook Graph: its own people and friendships; a request must carry an access token

    private fun graphRoute(q: Req): Any {
        val facebook = data.obj("facebook")
        fun person(id: String) = id.takeIf { facebook.obj("people").has(it) } ?: throw Http(404)
        // Any non-empty access_token passes, and the token is never linked to a person, whereas
        // the Graph API rejects tokens it did not issue.
        if (q.url.queryParameter("access_token").isNullOrEmpty()) throw Http(400)
        return when {
            q.on("GET */*/friends") -> person(q.args[1]).let { id ->
                val friends = facebook.arr("friendships").map { it as JsonArray }.filter { it.contains(JsonPrimitive(id)) }
                    .flatMap { it.map { p -> p.asString } }.filter { it != id }.sorted()
                json("data" to friends.map { json("name" to facebook.obj("people").str(it), "id" to it) },
                    "summary" to json("total_count" to friends.size))
            }
            // Here the answer is always success and nothing is revoked, so later friends calls
            // still answer; on the Graph, this call removes the app's permissions for that person.
            q.on("DELETE */*/permissions") -> person(q.args[1]).let { json("success" to true) }
            else -> throw Http(404)
        }
    }

    // training plan

    /** Every goal of the user's plan: per week, one goal on each plan day, from the level's rules in backend.json. */
    private fun planGoals(u: JsonObject): List<JsonObject> {
        val plan = u.getAsJsonObject("plan") ?: throw Http(404)
        val rules = data.obj("trainingPlan")
        val level = rules.obj("levels").obj(plan.str("level")!!)
        val templates = level.arr("goals").map { it as JsonObject }
        val start = LocalDate.parse(plan.str("start"))
        val today = LocalDate.now()
        val done = runs(u).mapNotNull { it.getAsJsonObject("details")?.getAsJsonObject("goal")?.str("id") }.toSet()
        return (1..level.int("weeks")).flatMap { week ->
            // volume grows week by week; rest weeks are lighter
            val factor = (1 + level.num("growth") * (week - 1)) * (if (level.arr("restWeeks").contains(JsonPrimitive(week))) level.num("restFactor") else 1.0)
            rules.arr("days").mapIndexed { i, day ->
                val t = templates[i % templates.size]
                val id = "${plan.str("id")}-$week-$i"
                val due = start.plusDays((week - 1) * 7L + day.asLong)
                val laps = (1..maxOf(1, t.int("repeat"))).flatMap { t.arr("laps").map { it.deepCopy() as JsonObject } }
                laps.forEachIndexed { n, lap ->
                    lap.addProperty("orderIndex", n)
                    lap.addProperty("duration", Math.round(lap.num("duration") * factor / 10) * 10)
                }
                json("id" to id, "name" to t.str("name"), "intensity" to t.int("intensity"), "trainingWeek" to week, "due" to due.toString(),
                    "duration" to laps.sumOf { it.int("duration") }, "details" to json("type" to t.str("type"), "laps" to laps),
                    "state" to when {
                        id in done -> "DONE"
                        due < today -> "SKIPPED"
                        due == today -> "NEW"
                        else -> "NOT_YET"
                    })
            }
        }
    }

    private fun week(u: JsonObject, number: Int?): JsonObject {
        val goals = planGoals(u)
        val plan = u.obj("plan")
        val weeks = goals.maxOf { it.int("trainingWeek") }
        val n = number ?: (ChronoUnit.DAYS.between(LocalDate.parse(plan.str("start")), LocalDate.now()) / 7 + 1).toInt().coerceIn(1, weeks)
        if (n !in 1..weeks) throw Http(404)
        val done = goals.filter { it.str("state") == "DONE" }.map { it.str("id") }
        return json("currentWeekNumber" to n, "overallTrainingWeeks" to weeks, "sizeOfPlan" to goals.size, "completedGoals" to done.size,
            "completedDistance" to runs(u).filter { it.getAsJsonObject("details")?.getAsJsonObject("goal")?.str("id") in done }.sumOf { it.p("distance") },
            "goals" to goals.filter { it.int("trainingWeek") == n }, "level" to plan.str("level"))
    }

    // elevation

    private fun elevation(q: Req): JsonObject {
        val points = when {
            q.on("GET elevation/api/v1/lookup") -> q.query("locations").split("|").map { p ->
                p.split(",").let { it[0].trim().toDouble() to it[1].trim().toDouble() }
            }
            q.on("POST elevation/api/v1/lookup") -> q.body.arr("locations").map { (it as JsonObject).let { l -> l.num("latitude") to l.num("longitude") } }
            else -> throw Http(404)
        }
        return json("results" to points.map { (lat, lon) -> json("latitude" to lat, "longitude" to lon, "elevation" to height(lat, lon)) })
    }

    /** Bilinear between the grid's points; outside the grid, its nearest edge. */
    private fun height(lat: Double, lon: Double): Double {
        val grid = data.obj("elevation")
        val rows = grid.arr("rows").map { row -> (row as JsonArray).map { it.asDouble } }
        val y = ((lat - grid.num("lat")) / grid.num("step")).coerceIn(0.0, rows.size - 1.0)
        val x = ((lon - grid.num("lon")) / grid.num("step")).coerceIn(0.0, rows[0].size - 1.0)
        val i = minOf(y.toInt(), rows.size - 2)
        val j = minOf(x.toInt(), rows[0].size - 2)
        val fy = y - i
        val fx = x - j
        return (rows[i][j] * (1 - fx) + rows[i][j + 1] * fx) * (1 - fy) + (rows[i + 1][j] * (1 - fx) + rows[i + 1][j + 1] * fx) * fy
    }

    // JSON helpers

    private fun json(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (k, v) -> if (v != null) add(k, v as? JsonElement ?: gson.toJsonTree(v)) }
    }

    private fun JsonObject.obj(k: String): JsonObject = getAsJsonObject(k) ?: JsonObject().also { add(k, it) }
    private fun JsonObject.arr(k: String): JsonArray = getAsJsonArray(k) ?: JsonArray().also { add(k, it) }
    private fun JsonObject.value(k: String) = get(k)?.takeUnless { it.isJsonNull }
    private fun JsonObject.str(k: String) = value(k)?.asString
    private fun JsonObject.num(k: String) = value(k)?.asDouble ?: 0.0
    private fun JsonObject.int(k: String) = num(k).toInt()
    private fun JsonObject.long(k: String) = value(k)?.asLong ?: 0L
    private fun JsonObject.bool(k: String) = value(k)?.asBoolean ?: false

    private fun now() = System.currentTimeMillis() / 1000

    private companion object {
        val GRAPH_KEY_PASSWORD = "graphstandin".toCharArray()
    }
}
