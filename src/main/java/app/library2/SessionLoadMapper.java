/*
 * Turns a Boolean signal into a built operation over the repository's devices for the stored
 * device uid, and $r8$classId picks one of two pipelines. Both observe devices, flat-map through
 * an object made from the uid, and wrap the chain with 4 before build().
 */
package app.library2;

import filters.Query;
import operators.ChainedOperation;
import operators.MappedOperation;
import operators.WrappedOperation;
import queries.CheckoutDialog;
import rx.Mapper;

// Loads device data for the given key; the class id selects the variant.
public final class SessionLoadMapper implements Mapper {
    public final int $r8$classId;
    public final DeviceRepository owner;
    public final String key;

    public SessionLoadMapper(int classId, DeviceRepository owner, String key) {
        this.$r8$classId = classId;
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.$r8$classId) {
            case 0: {
                ((Boolean) value).booleanValue();
                String deviceUid = this.key;
                ChainedOperation chained = CheckoutDialog.observe(this.owner.devices)
                        .flatMap(new BookmarkActions(deviceUid));
                return new WrappedOperation(chained, 4).build();
            }
            // Every class id other than 0 comes here. This branch flat-maps through Query with
            // false and then maps each item through devicesDataMapper.
            default: {
                ((Boolean) value).booleanValue();
                String deviceUid = this.key;
                MappedOperation mapped = CheckoutDialog.observe(this.owner.devices)
                        .flatMap(new Query(deviceUid, false))
                        .map(LibraryFunctions.devicesDataMapper);
                return new WrappedOperation(mapped, 4).build();
            }
        }
    }
}
