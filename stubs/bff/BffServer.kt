// Stand-in for the provider's BFF server: accounts from stubs/bff/accounts.json, served on 127.0.0.1.
package bff

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One account of the data file; lists are kept in their wire form. */
private class Account(
    val contractNumber: String = "",
    val password: String = "",
    val contractId: Int = 0,
    val billingUserId: Int? = null,
    val email: String? = null,
    val mobile: String? = null,
    val balance: Double = 0.0,
    val balanceCurrency: String = "",
    val dashboardShowsBalance: Boolean = true,
    val paymentsBefore: Int = 0,
    val currency: String = "",
    val minPayment: Double = 0.0,
    val recommended: Recommended? = null,
    val tariffs: JsonArray = JsonArray(),
    val equipment: JsonArray = JsonArray(),
    val services: JsonArray = JsonArray(),
    val news: JsonArray = JsonArray(),
)

private class Recommended(val amount: Double = 0.0, val minPaymentAmount: Double? = null)

private class DataFile(val expiresIn: Int = 900, val accounts: List<Account> = emptyList())

private class Device(
    val id: Int,
    val deviceUuid: String,
    var platform: String,
    var model: String?,
    var lastActive: String,
    var isActive: Boolean,
)

/** What the server keeps per account besides the data file. */
private class AccountState {
    val devices = mutableListOf<Device>()
    var lastLoginAt: String? = null
    var previousLoginAt: String? = null
    var paymentsMade = 0
    val initTimes = ArrayDeque<Long>()
}

private class RefreshSession(val account: Account, val deviceUuid: String) {
    var revoked = false
}

private class AccessToken(val session: RefreshSession, var expiresAt: Long)

private class Payment(val id: String, val amount: Double, val currency: String)

private class Reply(val status: Int, val body: Any?, val html: Boolean = false)

class BffServer(data: String = bundledData()) {
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val file: DataFile = gson.fromJson(data, DataFile::class.java)
    private val states = file.accounts.associateWith { AccountState() }
    private val refreshTokens = HashMap<String, RefreshSession>()
    private val accessTokens = HashMap<String, AccessToken>()
    private val payments = HashMap<String, Payment>()
    private val random = SecureRandom()
    private var nextDeviceId = 1
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var base = ""

    /** Binds 127.0.0.1 on a free port and returns the base URL, ending in a slash. */
    fun start(): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val pool = Executors.newCachedThreadPool()
        s.executor = pool
        s.createContext("/") { exchange -> exchange.use { answer(it) } }
        s.start()
        server = s
        executor = pool
        base = "http://127.0.0.1:${s.address.port}/"
        return base
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** Every access token issued so far counts as expired from now on. */
    @Synchronized
    fun expireAccessTokens() {
        val now = System.currentTimeMillis()
        accessTokens.values.forEach { it.expiresAt = minOf(it.expiresAt, now) }
    }

    private fun answer(exchange: HttpExchange) {
        val reply = try {
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            route(exchange.requestMethod, exchange.requestURI.path.trimStart('/'), body,
                exchange.requestHeaders.getFirst("Authorization"))
        } catch (e: Exception) {
            failure(500, "Internal error", e.toString())
        }
        val bytes = if (reply.html) (reply.body as String).toByteArray() else gson.toJson(reply.body).toByteArray()
        val type = if (reply.html) "text/html; charset=utf-8" else "application/json; charset=utf-8"
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    @Synchronized
    private fun route(method: String, path: String, body: String, authorization: String?): Reply {
        when ("$method $path") {
            "POST api/auth/login" -> return login(json(body))
            "POST api/auth/refresh" -> return refresh(json(body))
        }
        if (method == "GET" && path.startsWith("pay/")) return payPage(path.removePrefix("pay/"))
        val known = setOf("api/auth/logout", "api/account", "api/balance", "api/tariff", "api/equipment",
            "api/services", "api/news", "api/dashboard", "api/payments/recommended", "api/payments/init")
        if (path !in known) return failure(404, "Not found", "No endpoint $method /$path")
        val token = authorization?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
        val access = token?.let { accessTokens[it] }
        if (access == null || access.expiresAt <= System.currentTimeMillis() || access.session.revoked) {
            return failure(401, "Требуется авторизация", "Missing, unknown or expired access token")
        }
        val account = access.session.account
        return when ("$method $path") {
            "POST api/auth/logout" -> logout(account, json(body))
            "GET api/account" -> success(accountData(account))
            "GET api/balance" -> success(balance(account))
            "GET api/tariff" -> success(account.tariffs)
            "GET api/equipment" -> success(account.equipment)
            "GET api/services" -> success(account.services)
            "GET api/news" -> success(account.news)
            "GET api/dashboard" -> success(dashboard(account))
            "GET api/payments/recommended" -> recommended(account)
            "POST api/payments/init" -> initPayment(account, json(body))
            else -> failure(405, "Method not allowed", "$method /$path")
        }
    }

    private fun login(req: JsonObject): Reply {
        val contract = req.text("contractNumber") ?: ""
        val password = req.text("password") ?: ""
        val account = file.accounts.firstOrNull { it.contractNumber == contract && it.password == password }
            ?: return failure(401, "Неверный номер договора или пароль", null)
        val state = states.getValue(account)
        val now = now()
        state.previousLoginAt = state.lastLoginAt
        state.lastLoginAt = now
        val uuid = req.text("deviceUuid") ?: ""
        val device = state.devices.firstOrNull { it.deviceUuid == uuid }
            ?: Device(nextDeviceId++, uuid, "", null, now, true).also { state.devices.add(it) }
        device.platform = req.text("platform") ?: "android"
        device.model = req.text("model") ?: device.model
        device.lastActive = now
        device.isActive = true
        val refreshToken = newToken()
        val session = RefreshSession(account, uuid)
        refreshTokens[refreshToken] = session
        return success(mapOf(
            "accessToken" to issueAccess(session),
            "refreshToken" to refreshToken,
            "expiresIn" to file.expiresIn,
            "user" to mapOf("contractNumber" to account.contractNumber, "contractId" to account.contractId),
        ))
    }

    private fun refresh(req: JsonObject): Reply {
        val session = req.text("refreshToken")?.let { refreshTokens[it] }
        if (session == null || session.revoked) {
            return failure(401, "Сессия истекла, войдите снова", "Unknown or revoked refresh token")
        }
        states.getValue(session.account).devices.firstOrNull { it.deviceUuid == session.deviceUuid }
            ?.lastActive = now()
        return success(mapOf("accessToken" to issueAccess(session), "expiresIn" to file.expiresIn))
    }

    private fun logout(account: Account, req: JsonObject): Reply {
        val session = req.text("refreshToken")?.let { refreshTokens[it] }
        if (session != null && session.account === account) {
            session.revoked = true
            accessTokens.values.removeIf { it.session === session }
            val state = states.getValue(account)
            if (refreshTokens.values.none { it.account === account && !it.revoked && it.deviceUuid == session.deviceUuid }) {
                state.devices.firstOrNull { it.deviceUuid == session.deviceUuid }?.isActive = false
            }
        }
        return Reply(200, mapOf("success" to true))
    }

    private fun accountData(account: Account) = mapOf(
        "contractNumber" to account.contractNumber,
        "contractId" to account.contractId,
        "billingUserId" to account.billingUserId,
        "email" to account.email,
        "mobile" to account.mobile,
        "hasReceiptContact" to hasReceiptContact(account),
    )

    private fun hasReceiptContact(account: Account) =
        !account.email.isNullOrBlank() || !account.mobile.isNullOrBlank()

    private fun balance(account: Account) = mapOf(
        "amount" to BigDecimal.valueOf(account.balance).setScale(2, RoundingMode.HALF_UP).toPlainString(),
        "currency" to account.balanceCurrency,
    )

    private fun dashboard(account: Account): Map<String, Any> {
        val state = states.getValue(account)
        val user = mutableMapOf<String, Any?>(
            "contractNumber" to account.contractNumber,
            "contractId" to account.contractId,
            "lastLoginAt" to state.previousLoginAt,
        )
        if (account.dashboardShowsBalance) user["balance"] = balance(account)
        val devices = state.devices.map {
            mapOf("id" to it.id, "deviceUuid" to it.deviceUuid, "platform" to it.platform, "model" to it.model,
                "isActive" to it.isActive, "lastActive" to it.lastActive)
        }
        val stats = mapOf(
            "activeDevices" to state.devices.count { it.isActive },
            "totalPayments" to account.paymentsBefore + state.paymentsMade,
        )
        return mapOf("user" to user, "devices" to devices, "stats" to stats)
    }

    private fun recommended(account: Account): Reply {
        val rec = account.recommended ?: return failure(404, "Нет рекомендованного платежа", null)
        val out = mutableMapOf<String, Any>("amount" to rec.amount, "currency" to account.currency)
        rec.minPaymentAmount?.let { out["minPaymentAmount"] = it }
        return success(out)
    }

    private fun initPayment(account: Account, req: JsonObject): Reply {
        val state = states.getValue(account)
        val nowMs = System.currentTimeMillis()
        while (state.initTimes.isNotEmpty() && state.initTimes.first() <= nowMs - 60_000) state.initTimes.removeFirst()
        state.initTimes.addLast(nowMs)
        if (state.initTimes.size > 5) {
            return failure(429, "Too many payment requests, try again later", "At most 5 payment inits per minute")
        }
        val amount = req.get("amount")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asDouble
            ?: return failure(400, "Amount is required", null)
        if (amount < account.minPayment) {
            val min = BigDecimal.valueOf(account.minPayment).stripTrailingZeros().toPlainString()
            return failure(400, "Amount must be at least $min", "minPaymentAmount=$min")
        }
        val email = req.text("email")?.trim()?.takeIf { it.isNotEmpty() }
        if (email == null && !hasReceiptContact(account)) {
            return failure(400, "Receipt contact required: email or mobile", "No email or mobile on the account")
        }
        if (email != null && !email.contains('@')) {
            return failure(400, "Invalid email address for the receipt", "email=$email")
        }
        val payment = Payment(UUID.randomUUID().toString(), amount, account.currency)
        payments[payment.id] = payment
        state.paymentsMade++
        return success(mapOf(
            "paymentId" to payment.id,
            "status" to "pending",
            "confirmationUrl" to "${base}pay/${payment.id}",
            "amount" to payment.amount,
            "currency" to payment.currency,
            "externalId" to "ext-${account.contractId}-${account.paymentsBefore + state.paymentsMade}",
        ))
    }

    private fun payPage(id: String): Reply {
        val payment = payments[id] ?: return failure(404, "Платёж не найден", id)
        val amount = BigDecimal.valueOf(payment.amount).setScale(2, RoundingMode.HALF_UP).toPlainString()
        return Reply(200, "<html><body><h1>Оплата $amount ${payment.currency}</h1><p>Платёж $id</p></body></html>", html = true)
    }

    private fun issueAccess(session: RefreshSession): String {
        val token = newToken()
        accessTokens[token] = AccessToken(session, System.currentTimeMillis() + file.expiresIn * 1000L)
        return token
    }

    private fun newToken(): String {
        val bytes = ByteArray(24).also { random.nextBytes(it) }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }

    private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

    private fun json(body: String): JsonObject =
        runCatching { JsonParser.parseString(body) }.getOrNull()?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

    private fun JsonObject.text(name: String): String? =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun success(data: Any?) = Reply(200, mapOf("success" to true, "data" to data))

    private fun failure(status: Int, error: String, details: String?) =
        Reply(status, mapOf("success" to false, "error" to error, "message" to error, "details" to details))

    private companion object {
        fun bundledData(): String =
            BffServer::class.java.getResource("/bff/accounts.json")!!.readText(Charsets.UTF_8)
    }
}
