/*
 * Loads bills from UserRepository, then groupByMonth buckets them by the first seven characters of
 * each date string. A LinkedHashMap keeps months in first-seen order and keeps bills in their
 * original order inside each month. An invalid session is reported through tokenInvalidError
 * instead of being thrown, while any other failure leaves doLogic. setParams must run before
 * submission.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.UserRepository;
import com.syvalio.app.data.exceptions.InvalidTokenException;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.Bill;
import com.syvalio.app.domain.model.Billing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The user's bills (idTicket 0) or one bill, grouped by the month of their date in the order the
 * server gives them.
 */
public class BillsListInteractor extends BaseInteractor<BillsListInteractor.Callback> {

    private UserRepository userRepository;
    private int idTicket;

    public BillsListInteractor(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public void setParams(int idTicket, Callback callback) {
        // Passed unchanged to getListBills, which decides between the full list and a single bill.
        this.idTicket = idTicket;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        List<Bill> bills;
        try {
            bills = userRepository.getListBills(idTicket);
        } catch (InvalidTokenException e) {
            callback.tokenInvalidError();
            return;
        }
        callback.success(groupByMonth(bills));
    }

    /**
     * Returns an empty list for null or empty input. New formatters are created on every call
     * because SimpleDateFormat is not thread-safe.
     */
    static List<Billing> groupByMonth(List<Bill> bills) {
        // The key is parsed with Locale.US so digits read the same in any device language, while
        // the title uses the device locale for the month name.
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM", Locale.US);
        SimpleDateFormat titleFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        Map<String, Billing> groups = new LinkedHashMap<>();
        if (bills != null) {
            for (Bill bill : bills) {
                // A null date, or one shorter than seven characters, falls into the "" group. A
                // value that starts with yyyy-MM-dd is keyed by its yyyy-MM prefix.
                String month = bill.getDateTime() == null || bill.getDateTime().length() < 7
                        ? "" : bill.getDateTime().substring(0, 7);
                Billing billing = groups.get(month);
                if (billing == null) {
                    String title;
                    try {
                        // Parsing "" throws ParseException, so that group's title is the empty key
                        // itself. SimpleDateFormat is lenient by default, so an out-of-range month
                        // rolls into the following year instead of failing.
                        title = titleFormat.format(serverFormat.parse(month));
                    } catch (ParseException e) {
                        title = month;
                    }
                    billing = new Billing(title);
                    groups.put(month, billing);
                }
                // Adds to the list returned by getBillList, so Billing must hand back a mutable
                // list.
                billing.getBillList().add(bill);
            }
        }
        // Copied from values() into a separate ArrayList that keeps the groups in first-seen
        // order.
        return new ArrayList<>(groups.values());
    }

    public interface Callback extends BaseInteractorCallback {
        void success(List<Billing> billing);

        void tokenInvalidError();
    }
}
