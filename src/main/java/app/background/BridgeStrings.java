/*
 * Holds fixed, localised text bundles as static constants: three BridgeFeature bundles for the
 * device background settings and three PairingStep bundles for the bridge code check. Each bundle
 * comes in a default English form plus Russian and Georgian forms. forLanguageTag reduces a
 * language tag to its lowercase primary subtag and returns a BridgeFeature. Russian and Georgian
 * resolve to the constants here, and other languages are looked up in BackgroundStrings.byLocale,
 * falling back to the English bundle. The PairingStep constants are public fields that the method
 * never selects.
 */
package app.background;

import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Localised texts for the device background settings and for the bridge code
 * check shown while pairing, with a lookup of the device texts by language tag.
 */
public abstract class BridgeStrings {

    /**
     * English device bundle, also the fallback whenever no other bundle matches. Arguments are
     * positional: section title, then label and description pairs for boot launch, keeping Wi-Fi
     * alive and running in the background, then the background activity title and description,
     * then a status label. Every localised bundle must keep this same order.
     */
    public static final BridgeFeature defaultDeviceFeature = new BridgeFeature(
            "Device",
            "Launch on device boot",
            "Start automatically when the device turns on — no need to open the app by hand.",
            "Keep Wi-Fi alive",
            "Stop the Wi-Fi radio from sleeping so the connection doesn't drop in the background.",
            "Run in background",
            "Keep working with the screen off or the app minimised.",
            "Background activity",
            "Keeps the app and Wi-Fi connection alive with the screen off.",
            "Running in background");

    /**
     * Russian device bundle, returned for any tag whose primary subtag is "ru", such as "ru" or
     * "ru-RU".
     */
    public static final BridgeFeature russianDeviceFeature = new BridgeFeature(
            "Устройство",
            "Автозапуск при включении",
            "Запускаться автоматически при включении устройства — не нужно открывать приложение вручную.",
            "Не отключать Wi-Fi",
            "Не даёт Wi-Fi засыпать, чтобы связь не пропадала в фоне.",
            "Работа в фоне",
            "Продолжать работать с выключенным экраном или свёрнутым приложением.",
            "Фоновая активность",
            "Не даёт приложению и Wi-Fi отключиться при выключенном экране.",
            "Работает в фоне");

    /**
     * Georgian device bundle, returned for the primary subtag "ka" and also for "ge".
     */
    public static final BridgeFeature georgianDeviceFeature = new BridgeFeature(
            "მოწყობილობა",
            "ავტომატური გაშვება ჩართვისას",
            "ავტომატურად გაეშვას მოწყობილობის ჩართვისას — აპის ხელით გახსნა საჭირო აღარ იქნება.",
            "Wi-Fi-ის აქტიურად შენარჩუნება",
            "არ აძლევს Wi-Fi-ს დაძინების უფლებას, რომ კავშირი ფონურ რეჟიმში არ გაწყდეს.",
            "მუშაობა ფონურ რეჟიმში",
            "განაგრძოს მუშაობა გამორთული ეკრანით ან ჩაკეცილი აპლიკაციით.",
            "ფონური აქტივობა",
            "ინარჩუნებს აპსა და Wi-Fi კავშირს გამორთული ეკრანის დროსაც.",
            "მუშაობს ფონურ რეჟიმში");

    // Texts of the pairing step that compares the bridge code with the computer screen.
    public static final PairingStep defaultCodeCheckStep = new PairingStep(
            "Compare the bridge code",
            "Make sure the computer screen shows the same code: {fp}",
            "Matches the computer screen", "Does not match",
            "The code does not match — do not pair. Check that this device is on the point's Wi-Fi and the address is the bridge's. If the code still differs, tell the administrator: another device may be posing as the bridge.",
            "The bridge showed a different code — compare the new code with the computer screen",
            "The bridge reported a different code — pairing cancelled. Check the bridge on the computer and pair again with a new PIN",
            "The bridge reported a different code — pairing cancelled, but a record of this device may remain on the bridge: unpair it on the bridge status page (Wi-Fi devices)",
            "The bridge does not offer a secure connection — update the bridge on the computer. If it is up to date, the network may be blocking secure connections.",
            "A secure connection to the bridge could not be established — check the network and try again",
            "The bridge does not answer — check the address, the Wi-Fi and that the computer is on",
            "Wrong or expired PIN — get a new one on the bridge status page",
            "Too many attempts — wait a minute",
            "Could not pair — check the connection and try again",
            "The bridge certificate has changed",
            "The bridge now shows the code {fp}. Until you compare it with the computer screen and pair again, this device does not connect to the bridge.",
            "Pair again",
            "Secure connection · code {fp}",
            "Connection without encryption (paired before the update) — pair again to secure it");

    /**
     * Russian code-check texts, in the same positional order as the English PairingStep. The {fp}
     * token stays verbatim in the same three strings: the compare prompt, the changed-certificate
     * body and the secure-connection status.
     */
    public static final PairingStep russianCodeCheckStep = new PairingStep(
            "Сверьте код моста",
            "Убедитесь, что на экране компьютера тот же код: {fp}",
            "Совпадает с экраном ПК", "Не совпадает",
            "Код не совпадает — не сопрягайте. Проверьте, что устройство в Wi-Fi точки и адрес — моста. Если код всё равно другой, скажите администратору: другое устройство может выдавать себя за мост.",
            "Мост показал другой код — сверьте новый код с экраном компьютера",
            "Мост сообщил другой код — сопряжение отменено. Проверьте мост на компьютере и сопрягите заново с новым PIN",
            "Мост сообщил другой код — сопряжение отменено, но на мосту могла остаться запись этого устройства: отвяжите её на странице статуса моста («Устройства по Wi-Fi»)",
            "Мост не предлагает защищённое соединение — обновите мост на компьютере. Если он уже свежий, защищённые соединения, возможно, режет сеть.",
            "Защищённое соединение с мостом не установилось — проверьте сеть и повторите",
            "Мост не отвечает — проверьте адрес, Wi-Fi и что компьютер включён",
            "Неверный или устаревший PIN — возьмите новый на странице статуса моста",
            "Слишком много попыток — подождите минуту",
            "Не удалось сопрячь — проверьте связь и повторите",
            "Сертификат моста сменился",
            "Мост теперь показывает код {fp}. Пока вы не сверите его с экраном компьютера и не сопряжёте устройство заново, оно к мосту не подключается.",
            "Сопрячь заново",
            "Защищённое соединение · код {fp}",
            "Соединение без шифрования (пара до обновления) — сопрягите заново, чтобы защитить его");

    /**
     * Georgian code-check texts. The argument order and the positions of the {fp} tokens match the
     * English and Russian bundles.
     */
    public static final PairingStep georgianCodeCheckStep = new PairingStep(
            "შეადარეთ ხიდის კოდი",
            "დარწმუნდით, რომ კომპიუტერის ეკრანზე იგივე კოდია: {fp}",
            "ემთხვევა კომპიუტერის ეკრანს", "არ ემთხვევა",
            "კოდი არ ემთხვევა — ნუ დააწყვილებთ. შეამოწმეთ, რომ მოწყობილობა წერტილის Wi-Fi-შია და მისამართი ხიდისაა. თუ კოდი მაინც განსხვავდება, უთხარით ადმინისტრატორს: შესაძლოა სხვა მოწყობილობა ხიდად ასაღებს თავს.",
            "ხიდმა სხვა კოდი აჩვენა — შეადარეთ ახალი კოდი კომპიუტერის ეკრანს",
            "ხიდმა სხვა კოდი შეგვატყობინა — დაწყვილება გაუქმდა. შეამოწმეთ ხიდი კომპიუტერზე და ხელახლა დააწყვილეთ ახალი PIN-ით",
            "ხიდმა სხვა კოდი შეგვატყობინა — დაწყვილება გაუქმდა, მაგრამ ხიდზე შესაძლოა დარჩა ამ მოწყობილობის ჩანაწერი: მოხსენით ის ხიდის სტატუსის გვერდზე („Wi-Fi მოწყობილობები“)",
            "ხიდი დაცულ კავშირს არ გვთავაზობს — განაახლეთ ხიდი კომპიუტერზე. თუ ის უკვე განახლებულია, შესაძლოა ქსელი ზღუდავს დაცულ კავშირებს.",
            "ხიდთან დაცული კავშირი ვერ დამყარდა — შეამოწმეთ ქსელი და სცადეთ ხელახლა",
            "ხიდი არ პასუხობს — შეამოწმეთ მისამართი, Wi-Fi და ჩართულია თუ არა კომპიუტერი",
            "PIN არასწორია ან ვადაგასულია — აიღეთ ახალი ხიდის სტატუსის გვერდზე",
            "მეტისმეტად ბევრი მცდელობა — დაელოდეთ ერთ წუთს",
            "დაწყვილება ვერ მოხერხდა — შეამოწმეთ კავშირი და სცადეთ ხელახლა",
            "ხიდის სერტიფიკატი შეიცვალა",
            "ხიდი ახლა აჩვენებს კოდს {fp}. სანამ მას კომპიუტერის ეკრანს არ შეადარებთ და ხელახლა არ დააწყვილებთ, ეს მოწყობილობა ხიდს არ უკავშირდება.",
            "ხელახლა დაწყვილება",
            "დაცული კავშირი · კოდი {fp}",
            "კავშირი დაშიფვრის გარეშე (დაწყვილებულია განახლებამდე) — დააწყვილეთ ხელახლა, რომ დაიცვათ");

    /**
     * Expects a non-null tag, since a null tag throws NullPointerException at toLowerCase. Both
     * '-' and '_' separators are accepted, so "pt-BR" and "pt_BR" both reduce to "pt".
     */
    public static BridgeFeature forLanguageTag(String tag) {
        // Lowercasing with the root locale keeps the result independent of the device locale.
        // Under a Turkish default locale, "IN" would become "ın" and miss the "in" case.
        java.util.Locale root = Locale.ROOT;
        String language = tag.toLowerCase(root);
        // substringBefore returns the whole string when the delimiter is absent, so "ru" stays
        // "ru" and "zh-Hant-TW" becomes "zh".
        language = StringsKt.substringBefore(language, '-', language);
        // The second cut handles underscore-style tags: "en_US" becomes "en". A mixed tag such as
        // "en-US_x" is already "en" after the first cut.
        language = StringsKt.substringBefore(language, '_', language);
        // A String switch compares with equals and is case-sensitive, which is why the tag was
        // lowercased first.
        switch (language) {
            case "ru": return russianDeviceFeature;
            case "ge":
            case "ka": return georgianDeviceFeature;
            case "in":
                // "in" is Java's legacy code for Indonesian, while the shared map is keyed by
                // "id". A missing entry yields the English bundle rather than null.
                BridgeFeature indonesian = BackgroundStrings.byLocale.get("id"); return indonesian != null ? indonesian : defaultDeviceFeature;
            case "iw":
                // "iw" is Java's legacy code for Hebrew, so the lookup uses the "he" key.
                BridgeFeature hebrew = BackgroundStrings.byLocale.get("he"); return hebrew != null ? hebrew : defaultDeviceFeature;
            case "nb":
            case "nn":
                // Bokmål ("nb") and Nynorsk ("nn") both share the single "no" entry.
                BridgeFeature norwegian = BackgroundStrings.byLocale.get("no"); return norwegian != null ? norwegian : defaultDeviceFeature;
            default:
                // Any other subtag, including an empty one from an empty tag, is used directly as
                // the map key. The English bundle is returned unless the map holds a non-null
                // entry.
                BridgeFeature feature = BackgroundStrings.byLocale.get(language);
                return feature != null ? feature : defaultDeviceFeature;
        }
    }}
