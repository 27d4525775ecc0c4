package app.monitor

import app.auth.cognito.CognitoServiceException
import app.log.AppLog
import app.staff.AccessException
import app.storage.ObjectNotFoundException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.KSerializer

/**
 * Загружает точки, видимые сотруднику.
 *
 * Забрать список точек = взять список из кабинета (userprofile.json); если его
 * нет, собрать по точкам, перечисленным в правах (allowed). В обоих случаях
 * список режется по allowed.
 */
@Suppress("UNCHECKED_CAST")
internal class StaffPointsLoader(private val connection: ConnectionManager) {

    suspend fun load(): List<LocationChoice> = coroutineScope {
        val access = connection.staffResolver.findStaff()
        // Stored before any read, so it stays set even when loading below throws.
        connection.locationAccess = access
        val ownerId = connection.authRepository.getOwnerId()    // id владельца (от его имени)
        val bucket = connection.authRepository.getDataBucket()           // бакет, где лежат данные
        val reader = connection.authRepository.getProviderOrCreate()                      // готовый доступ к бакету

        // кабинет: имена (name/domainName) и флаг active по id — пригодится ниже
        val profile: UserProfile? = try {
            connection.json.decodeFromString(
                UserProfile.Companion.serializer() as KSerializer<UserProfile>,
                reader.read(bucket, "users/$ownerId/userprofile.json")
            )
        } catch (e: CancellationException) {
            // Rethrown first so the generic Exception branch never swallows coroutine
            // cancellation.
            throw e
        } catch (e: Exception) {
            // For the owner any profile failure propagates; the allowed-based fallback is only for
            // other staff.
            if (access.isOwner) throw e
            // отсутствие кабинета — не ошибка; прочие сбои только в лог
            if (e !is ObjectNotFoundException &&
                !(e is CognitoServiceException && (e.statusCode == 404 || e.errorCode == "NoSuchKey"))
            ) {
                AppLog.w(e.javaClass.simpleName)
            }
            null
        }

        // 1) Список из кабинета: выкинуть деактивированные, потом урезать до allowed.
        if (profile != null) {
            val locations = (profile.locations as Map<String, UserProfileLocation>?) ?: emptyMap()
            val active = locations
                .filterValues { it.active != false }   // пропуск неактивных
            val visible = (access.filterByAllowed(active.keys.toList()) as List<String>?) ?: emptyList()  // режем по allowed
            return@coroutineScope visible.map { id ->               // имя — из кабинета, иначе сам id
                val location = active.getValue(id)
                LocationChoice(id, location.name ?: location.domainName ?: id)
            }
        }

        // 2) Кабинета нет: берём точки, перечисленные в правах allowed.
        val points = (access.filterByAllowed(null) as List<String>?) ?: emptyList()
        if (points.isEmpty()) {
            // Only an explicitly empty allowed list for a non-owner means "no points"; a null list
            // still throws.
            if (!access.isOwner && access.allowed?.isEmpty() == true) {
                // Не владелец и allowed пуст: просто нет точек, не считаем ошибкой.
                return@coroutineScope emptyList()
            }
            throw AccessException("\u0422\u043e\u0447\u043a\u0438 \u0441\u043e\u0442\u0440\u0443\u0434\u043d\u0438\u043a\u0430 \u043d\u0435 \u0438\u0437\u0432\u0435\u0441\u0442\u043d\u044b: \u043d\u0435\u0442 \u043d\u0438 \u0441\u043f\u0438\u0441\u043a\u0430 \u043a\u0430\u0431\u0438\u043d\u0435\u0442\u0430, \u043d\u0438 \u043e\u0445\u0432\u0430\u0442\u0430", null)
        }

        // читаем имя+активность каждой точки из её профиля — параллельно
        val info = points.map { id ->
            async { LocationNameLoader(id, connection, reader, bucket, ownerId).load() }
        }.map { it.await() }

        // Если не удалось прочитать ни одной точки — не угадываем.
        if (info.all { it.second == null })
            // Thrown only when every read failed; one successful read is enough to continue.
            throw AccessException("\u0422\u043e\u0447\u043a\u0438 \u043e\u0445\u0432\u0430\u0442\u0430 \u0441\u043e\u0442\u0440\u0443\u0434\u043d\u0438\u043a\u0430 \u043d\u0435 \u043f\u0440\u043e\u0447\u0438\u0442\u0430\u043d\u044b", null)
        // Example: three points, one unreadable, one inactive, one named "A" give two results: "A"
        // and the unreadable id named by itself.
        info.filter { it.second?.second != false }          // пропуск неактивных; не прочитанные остаются
            .map { (id, info) -> LocationChoice(id, info?.first ?: id) }
    }
}
