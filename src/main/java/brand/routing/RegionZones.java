package brand.routing;

import java.util.Set;

/** The system time zones of Russia: a device set to one of them is taken to be in the "RU" region. */
public final class RegionZones {
    public static final Set<String> BLOCKED_SYSTEM_ZONES = Set.of(
            "Europe/Kaliningrad", "Europe/Moscow", "Europe/Kirov", "Europe/Volgograd", "Europe/Astrakhan",
            "Europe/Saratov", "Europe/Ulyanovsk", "Europe/Samara", "W-SU", "Asia/Yekaterinburg", "Asia/Omsk",
            "Asia/Novosibirsk", "Asia/Barnaul", "Asia/Tomsk", "Asia/Novokuznetsk", "Asia/Krasnoyarsk",
            "Asia/Irkutsk", "Asia/Chita", "Asia/Yakutsk", "Asia/Khandyga", "Asia/Vladivostok", "Asia/Ust-Nera",
            "Asia/Magadan", "Asia/Sakhalin", "Asia/Srednekolymsk", "Asia/Kamchatka", "Asia/Anadyr");

    private RegionZones() {
    }
}
