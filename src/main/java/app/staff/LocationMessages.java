/*
 * Two fixed sets of staff location texts, Russian and then Georgian. Each gives the none-assigned
 * message, the load-failure message and the retry label, in constructor order.
 */
package app.staff;

public abstract class LocationMessages {
    public static final StaffLocationStrings primaryStrings = new StaffLocationStrings("Вам не назначена ни одна точка — обратитесь к руководителю.", "Не удалось загрузить ваши места работы. Проверьте связь и повторите.", "Повторить");
    public static final StaffLocationStrings secondaryStrings = new StaffLocationStrings("თქვენ არცერთი ობიექტი არ გაქვთ მინიჭებული — მიმართეთ ხელმძღვანელს.", "თქვენი სამუშაო ობიექტები ვერ ჩაიტვირთა. შეამოწმეთ კავშირი და სცადეთ ხელახლა.", "ხელახლა ცდა");
}
