// Stand-in for CameraX's UseCase (CameraX is not served): what bindToLifecycle takes.
package androidx.camera.core;

public abstract class UseCase {
}
