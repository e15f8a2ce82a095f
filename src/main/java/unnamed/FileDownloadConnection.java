/*
 * Connects to FileDownloader's separate-process download service over Binder and routes its
 * callbacks back into this process. The overrides give ServiceConnectionBase the service class, a
 * callback stub, the binder-to-interface conversion and callback registration. Each snapshot the
 * remote service sends arrives in DownloadCallbackStub and is pushed into MessageSnapshotFlow.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.liulishuo.filedownloader.i.IFileDownloadIPCCallback;
import com.liulishuo.filedownloader.i.IFileDownloadIPCService;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

public class FileDownloadConnection extends ServiceConnectionBase<FileDownloadConnection.DownloadCallbackStub, IFileDownloadIPCService> {

    public FileDownloadConnection() {
        // Targets the service variant that runs in its own process, so all calls cross a process
        // boundary.
        super(FileDownloadService.SeparateProcessService.class);
    }

    @Override
    public DownloadCallbackStub createCallback() {
        return new DownloadCallbackStub();
    }

    @Override
    public IFileDownloadIPCService asInterface(IBinder binder) {
        // Wraps the raw binder in the AIDL proxy that the register and unregister calls go
        // through.
        return IFileDownloadIPCService.Stub.asInterface(binder);
    }

    @Override
    public void registerCallback(IFileDownloadIPCService binder,
                                    DownloadCallbackStub callback) throws RemoteException {
        binder.registerCallback(callback);
    }

    @Override
    public void unregisterCallback(IFileDownloadIPCService binder,
                                      DownloadCallbackStub callback) throws RemoteException {
        binder.unregisterCallback(callback);
    }

    public static class DownloadCallbackStub extends IFileDownloadIPCCallback.Stub {
        @Override
        public void callback(MessageSnapshot snapshot) throws RemoteException {
            // Hands every incoming snapshot to the shared MessageSnapshotFlow, which then
            // dispatches it inside this process.
            MessageSnapshotFlow.getImpl().inflow(snapshot);
        }
    }
}
