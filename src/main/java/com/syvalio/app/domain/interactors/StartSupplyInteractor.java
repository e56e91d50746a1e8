/*
 * Starts a supply and then polls for its acknowledgement until it arrives or a deadline passes.
 * doLogic sends the Supply with device details through startSupply and gets back an id. It then
 * arms trySendAck, starts a one-shot Timer of MAX_TIME_WAIT_ACK, and polls ackSupply on the
 * calling thread, sleeping WAIT_NEXT_ACK_ATTEMPT after each failed poll. The poll loop and the
 * Timer race on trySendAck through compareAndSet, so each run reports at most one of success and
 * ackFail.
 */
package com.syvalio.app.domain.interactors;

import com.syvalio.app.data.DeviceRepository;
import com.syvalio.app.data.StationRepository;
import com.syvalio.app.domain.interactors.base.BaseInteractor;
import com.syvalio.app.domain.interactors.base.BaseInteractorCallback;
import com.syvalio.app.domain.model.Supply;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class StartSupplyInteractor extends BaseInteractor<StartSupplyInteractor.Callback> {

    /**
     * With instant failed polls and 3-second sleeps, polls run at 0, 3, 6, 9, 12, 15 and 18 s. The
     * Timer clears the flag at 19 s, and the loop exits when it checks at 21 s.
     */
    private long MAX_TIME_WAIT_ACK = TimeUnit.SECONDS.toMillis(19);
    private long WAIT_NEXT_ACK_ATTEMPT = TimeUnit.SECONDS.toMillis(3);

    private StationRepository stationRepository;
    private DeviceRepository deviceRepository;

    private Supply supply;

    private Timer ackTimer;
    /**
     * Set at each run and cleared once, by the first of the success and the deadline, which alone
     * is reported.
     */
    private final AtomicBoolean trySendAck = new AtomicBoolean();

    public StartSupplyInteractor(StationRepository stationRepository, DeviceRepository deviceRepository){
        this.stationRepository = stationRepository;
        this.deviceRepository = deviceRepository;
    }

    public void setParams(Supply supply, Callback callback){
        this.supply = supply;
        this.callback = callback;
    }

    @Override
    public void doLogic() throws Exception {
        String idSupply = startSupply();
        // The flag is armed before the timer starts, so even an early deadline finds it set and
        // reports ackFail.
        trySendAck.set(true);
        // The timer starts before the first poll, so the deadline covers the whole polling period.
        initAckTimer();
        sendAck(idSupply);
    }

    private String startSupply() throws Exception{
        return stationRepository.startSupply(supply,
                deviceRepository.getDeviceId(),
                DeviceRepository.SOURCE,
                deviceRepository.getBrand(),
                deviceRepository.getModel(),
                deviceRepository.getAppVersion(),
                DeviceRepository.DEVICE_OS,
                deviceRepository.getOsVersion());
    }

    private void initAckTimer(){
        final Timer timer = new Timer();
        ackTimer = timer;

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, which ends after it; clearing the flag makes the
                // polling loop exit at its next check.
                timer.cancel();
                if (trySendAck.compareAndSet(true, false)) {
                    callback.ackFail();
                }
            }
        }, MAX_TIME_WAIT_ACK);
    }

    private void sendAck(String idSupply) throws Exception {
        do {
            // If ackSupply throws, the exception leaves doLogic with the timer still armed, so
            // ackFail follows at the deadline.
            if(stationRepository.ackSupply(idSupply)) {
                // Cancelling stops a pending deadline task. If that task has already cleared the
                // flag, compareAndSet fails and success is not reported.
                ackTimer.cancel();
                if (trySendAck.compareAndSet(true, false)) {
                    callback.success(idSupply);
                }
            } else {
                // The flag is checked only after the sleep, so leaving the loop after the deadline
                // can lag by up to 3 seconds.
                Thread.sleep(WAIT_NEXT_ACK_ATTEMPT);
            }
        }while(trySendAck.get());
    }

    public interface Callback extends BaseInteractorCallback {
        void success(String idSupply);
        void ackFail();
    }
}
