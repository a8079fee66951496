/*
 * Observer for the today fragment's latest record: kind 0 handles BPRecord values and any other
 * kind handles HeartRateInfo values. In both cases the new record is taken only when it is null,
 * differs from the stored one, or forceAnim is set. It then replaces the fragment's stored record,
 * is marked isForceAnim and is pushed to a view-model state.
 */
package unnamed;

import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo;
import stepcounter.pedometer.stepstracker.model.viewmodel.TodayViewModel;

public final class RecordObserver implements SingleArgFunction {
    public final int kind;
    public final boolean forceAnim;
    public final TodayFragment fragment;

    public RecordObserver(TodayFragment todayFragment, boolean forceAnim, int kind) {
        this.kind = kind;
        this.fragment = todayFragment;
        this.forceAnim = forceAnim;
    }


    @Override
    public final Object invoke(Object obj) {
        int size = this.kind;
        boolean forceFlag = this.forceAnim;
        TodayFragment fragment = this.fragment;

        switch (size) {
            case 0:
                BPRecord bPRecord = (BPRecord) obj;

                String str = "";
                String t;

                // Records are compared by their text from SectionPayloadReader.formatRecord with
                // fragment.z(), so two distinct records that format alike count as unchanged
                // unless forced.
                if (fragment.bpRecord != null) {
                    t = SectionPayloadReader.formatRecord(
                            fragment.bpRecord,
                            fragment.z()
                    );
                } else {
                    t = str;
                }

                if (bPRecord != null) {
                    str = SectionPayloadReader.formatRecord(bPRecord, fragment.z());
                }

                if (bPRecord == null || !t.equals(str) || forceFlag) {
                    fragment.bpRecord = bPRecord;
                    if (bPRecord != null) {
                        bPRecord.isForceAnim = true;
                    }
                    TodayViewModel viewModel = fragment.viewModel;
                    // Without a view model the record is stored but not published.
                    if (viewModel != null) {
                        viewModel.dialogState.update(bPRecord);
                    }
                }
                return null;

            default:
                HeartRateInfo heartRateInfo = (HeartRateInfo) obj;
                long noId = -1;

                // A missing record is compared as id -1. For example, a stored id of 5 and a new
                // id of 5 without forceAnim leave the fragment untouched.
                long id = -1L;

                if (heartRateInfo != null) {
                    String CONFIG_CHANGED = TodayFragment.ACTION_CONFIG_CHANGED;
                    id = heartRateInfo.getId();
                }

                long currentId = noId;

                if (fragment.heartRateInfo != null) {
                    currentId = fragment.heartRateInfo.getId().longValue();
                }

                if (id != currentId || heartRateInfo == null || forceFlag) {
                    fragment.heartRateInfo = heartRateInfo;
                    if (heartRateInfo != null) {
                        heartRateInfo.isForceAnim = true;
                    }
                    // fragment.viewModel must already be set here; this branch does not check it.
                    fragment.viewModel.errorState.update(heartRateInfo);
                }
                return null;
        }

    }
}
