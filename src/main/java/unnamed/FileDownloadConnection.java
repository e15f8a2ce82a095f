package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.services.FileDownloadService;

public class FileDownloadConnection extends ServiceConnectionBase<FileDownloadConnection.DownloadCallbackStub, CallbackInterface> {

    public FileDownloadConnection() {
        super(FileDownloadService.SeparateProcessService.class);
    }

    @Override
    public DownloadCallbackStub createCallback() {
        return new DownloadCallbackStub();
    }

    @Override
    public CallbackInterface asInterface(IBinder binder) {
        return CallbackInterface.Stub.asInterface(binder);
    }

    @Override
    public void registerCallback(CallbackInterface binder,
                                    DownloadCallbackStub callback) throws RemoteException {
        binder.register(callback);
    }

    @Override
    public void unregisterCallback(CallbackInterface binder,
                                      DownloadCallbackStub callback) throws RemoteException {
        binder.unregister(callback);
    }

    public static class DownloadCallbackStub extends CallbackBase.Stub {
        @Override
        public void onSnapshot(MessageSnapshot snapshot) throws RemoteException {
            DownloadDispatcher.getInstance().dispatch(snapshot);
        }
    }
}
