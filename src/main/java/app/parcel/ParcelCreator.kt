/*
 * Rebuilds objects from a Parcel for thirty Parcelable types, with the integer kind picking which
 * type this instance builds and which typed array newArray returns. Most kinds pass the parcel to
 * that type's own Parcel constructor. Kinds 5, 15, 17, 19, 21, 22, 23 and 25 read some or all
 * fields here, so their read order must match the order the data was written in. Any kind outside
 * 0 to 28 falls to the else branch and is read as AuthenticationTokenHeader, so the kind must
 * match the type the data was written for. The two methods list the same kinds, so an array made
 * for a kind holds what createFromParcel returns for it.
 */
package app.parcel

import app.ads.HelperAdapter
import app.holder.ValueHolder

import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.MediaSessionCompat.ResultReceiverWrapper
import android.support.v4.media.session.MediaSessionCompat.Token
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.s_2

import app.ipc.ResultCallback
import app.ipc.ResultCallbackProxy

import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.share.internal.ShareFeedContent
import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.gallarex.booker.download.ItemDownload

// One creator shared by several Parcelable types; kind selects the type.
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Reads one object starting at the parcel's current position, and every read moves the cursor,
     * so each branch must consume exactly what was written for its type. Kind 17 is the one branch
     * whose result can itself be null, when the framework description comes back null.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (kind) {
        0 -> ShareFeedContent(parcel)
        1 -> AppGroupCreationContent(parcel)
        2 -> CameraEffectArguments(parcel)
        3 -> CameraEffectTextures(parcel)
        4 -> GameRequestContent(parcel)
        5 -> {
        // The constructor reads the shared content first. After it come three more reads in fixed
        // order: a string, the arguments parcelable, then the textures parcelable.
        val shareCameraEffectContent = ShareCameraEffectContent(parcel)
        shareCameraEffectContent.g = parcel.readString()
        // Any written arguments are copied into the Bundle held by this ValueHolder. If none were
        // written, nothing is copied, but the field below is still given a new
        // CameraEffectArguments.
        val argumentsBuilder = ValueHolder(1)
        val arguments = parcel.readParcelable<CameraEffectArguments>(CameraEffectArguments::class.java.classLoader)
        if (arguments != null) {
            (argumentsBuilder.value as Bundle).putAll(arguments.a)
        }
        shareCameraEffectContent.h = CameraEffectArguments(argumentsBuilder)
        // Textures follow the same pattern as the arguments above, with the Bundle held by the
        // HelperAdapter as the copy target.
        val texturesBuilder = HelperAdapter(1)
        val textures = parcel.readParcelable<CameraEffectTextures>(CameraEffectTextures::class.java.classLoader)
        if (textures != null) {
            val bundle = textures.a
            val bundle2 = texturesBuilder.holder as Bundle
            bundle2.putAll(bundle)
        }
        shareCameraEffectContent.i = CameraEffectTextures(texturesBuilder)
        shareCameraEffectContent
    }
        6 -> ShareHashtag(parcel)
        7 -> ShareLinkContent(parcel)
        8 -> ShareMediaContent(parcel)
        9 -> ShareMessengerURLActionButton(parcel)
        10 -> SharePhoto(parcel)
        11 -> SharePhotoContent(parcel)
        12 -> ShareStoryContent(parcel)
        13 -> ShareVideo(parcel)
        14 -> ShareVideoContent(parcel)
        15 -> {
        val itemDownload = ItemDownload()
        // id and status are zeroed and then overwritten by the reads below. The reads run int,
        // string, string, string, int.
        itemDownload.id = 0
        itemDownload.status = 0
        itemDownload.id = parcel.readInt()
        itemDownload.name = parcel.readString()
        itemDownload.url = parcel.readString()
        itemDownload.path = parcel.readString()
        itemDownload.status = parcel.readInt()
        itemDownload
    }
        16 -> MediaItem(parcel)
        17 -> {
        // The framework MediaDescription is read first and converted field by field. The source
        // object is then stored on the compat copy.
        val frameworkDescription = MediaDescription.CREATOR.createFromParcel(parcel)
        var mediaDescriptionCompat: MediaDescriptionCompat? = null
        if (frameworkDescription != null) {
            val mediaId = frameworkDescription.mediaId
            val title = frameworkDescription.title
            val subtitle = frameworkDescription.subtitle
            val descriptionText = frameworkDescription.description
            val iconBitmap = frameworkDescription.iconBitmap
            val iconUri = frameworkDescription.iconUri
            var extras: Bundle? = frameworkDescription.extras
            val mediaUri: Uri?
            if (extras != null) {
                s_2.a(extras)
                mediaUri = extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
            } else {
                mediaUri = null
            }
            // The media URI may be carried inside the extras; strip it out again.
            if (mediaUri != null) {
                // Extras holding only the URI and the null-bundle marker (size 2) existed only to
                // carry the URI, so they become null. Otherwise just those two keys are removed.
                // For example, {MEDIA_URI, NULL_BUNDLE_FLAG} becomes null, while {MEDIA_URI, "k"}
                // becomes {"k"}.
                if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                    && extras.size() == 2) {
                    extras = null
                } else {
                    extras.remove("android.support.v4.media.description.MEDIA_URI")
                    extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                }
            }
            // A URI found in the extras takes precedence over the description's own mediaUri.
            val uri = mediaUri ?: frameworkDescription.mediaUri
            mediaDescriptionCompat = MediaDescriptionCompat(mediaId, title, subtitle,
                descriptionText, iconBitmap, iconUri, extras, uri)
            mediaDescriptionCompat.i = frameworkDescription
        }
        mediaDescriptionCompat
    }
        18 -> MediaMetadataCompat(parcel)
        // An int and then a float are read in that order and passed as the two constructor
        // arguments.
        19 -> RatingCompat(parcel.readInt(), parcel.readFloat())
        20 -> QueueItem(parcel)
        21 -> {
        val resultReceiverWrapper = ResultReceiverWrapper()
        // The framework ResultReceiver is read through its own CREATOR and wrapped.
        resultReceiverWrapper.a = ResultReceiver.CREATOR.createFromParcel(parcel)
        resultReceiverWrapper
    }
        22 -> {
        // A null class loader makes readParcelable use the default loader. The token is built with
        // null as its second argument.
        val parcelable = parcel.readParcelable<Parcelable>(null)
        Token(parcelable, null)
    }
        23 -> {
        val volumeInfo = ParcelableVolumeInfo()
        // Five ints are read into a, c, d, e and b in that order, which must mirror the write
        // order.
        volumeInfo.a = parcel.readInt()
        volumeInfo.c = parcel.readInt()
        volumeInfo.d = parcel.readInt()
        volumeInfo.e = parcel.readInt()
        volumeInfo.b = parcel.readInt()
        volumeInfo
    }
        24 -> PlaybackStateCompat(parcel)
        25 -> {
        val receiver = android.support.v4.os.ResultReceiver()
        // A null binder leaves the callback null on the returned receiver.
        val binder: IBinder? = parcel.readStrongBinder()
        var callback: ResultCallback? = null
        if (binder != null) {
            // Use the local implementation if the binder lives in this process, else wrap it in a proxy.
            val localInterface: IInterface? = binder.queryLocalInterface(ResultCallback.DESCRIPTOR)
            // The type check also sends a local interface of some other type, registered under the
            // same descriptor, to the proxy path.
            if (localInterface != null && localInterface is ResultCallback) {
                callback = localInterface
            } else {
                val proxy = ResultCallbackProxy()
                callback = proxy
                proxy.remote = binder
            }
        }
        receiver.a = callback
        receiver
    }
        26 -> AccessToken(parcel)
        27 -> AuthenticationToken(parcel)
        28 -> AuthenticationTokenClaims(parcel)
        else -> AuthenticationTokenHeader(parcel)
    }
    }

    /**
     * Returns size nulls in an array typed to the kind's class. The cast to Array<Any?> succeeds
     * because JVM arrays are covariant, but storing another type in the array would throw
     * ArrayStoreException. Kinds outside 0 to 28 give AuthenticationTokenHeader arrays, matching
     * createFromParcel's fallback.
     */
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
        0 -> arrayOfNulls<ShareFeedContent>(size)
        1 -> arrayOfNulls<AppGroupCreationContent>(size)
        2 -> arrayOfNulls<CameraEffectArguments>(size)
        3 -> arrayOfNulls<CameraEffectTextures>(size)
        4 -> arrayOfNulls<GameRequestContent>(size)
        5 -> arrayOfNulls<ShareCameraEffectContent>(size)
        6 -> arrayOfNulls<ShareHashtag>(size)
        7 -> arrayOfNulls<ShareLinkContent>(size)
        8 -> arrayOfNulls<ShareMediaContent>(size)
        9 -> arrayOfNulls<ShareMessengerURLActionButton>(size)
        10 -> arrayOfNulls<SharePhoto>(size)
    11 -> arrayOfNulls<SharePhotoContent>(size)
    12 -> arrayOfNulls<ShareStoryContent>(size)
    13 -> arrayOfNulls<ShareVideo>(size)
    14 -> arrayOfNulls<ShareVideoContent>(size)
    15 -> arrayOfNulls<ItemDownload>(size)
    16 -> arrayOfNulls<MediaItem>(size)
    17 -> arrayOfNulls<MediaDescriptionCompat>(size)
    18 -> arrayOfNulls<MediaMetadataCompat>(size)
    19 -> arrayOfNulls<RatingCompat>(size)
    20 -> arrayOfNulls<QueueItem>(size)
    21 -> arrayOfNulls<ResultReceiverWrapper>(size)
    22 -> arrayOfNulls<Token>(size)
    23 -> arrayOfNulls<ParcelableVolumeInfo>(size)
    24 -> arrayOfNulls<PlaybackStateCompat>(size)
    25 -> arrayOfNulls<android.support.v4.os.ResultReceiver>(size)
    26 -> arrayOfNulls<AccessToken>(size)
    27 -> arrayOfNulls<AuthenticationToken>(size)
    28 -> arrayOfNulls<AuthenticationTokenClaims>(size)
    else -> arrayOfNulls<AuthenticationTokenHeader>(size)
    } as Array<Any?>
    }
}
