// A stand-in server for the app's HTTP API, for runs and tests on this machine: the list of API areas.
package com.normeno.stub.server;

final class Areas {
    static final Area[] ALL = {
            new AppApi(),
            new AccountApi(),
            new HomeApi(),
            new DrugstoreApi(),
            new DoctorApi(),
            new NoteApi(),
            new OrderApi(),
            new CheckoutApi(),
            new ContentApi(),
            new ShopApi(),
            new GroupApi(),
            new PersonalApi(),
            new RecommendApi(),
            new MyOrdersApi(),
            new WantGroupApi(),
    };

    private Areas() {
    }
}
