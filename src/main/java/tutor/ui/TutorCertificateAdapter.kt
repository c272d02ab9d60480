/*
 * Shows a list of tutor certificates in which each row offers either an upload prompt or the
 * uploaded photo with an edit control, depending on whether the certificate is finished. The
 * hosting screen supplies the list through the constructor or setData and registers one
 * OnUploadPhotoClickListener. The upload prompt and the edit control both report the row position
 * to that same listener. Every data change rebinds all rows, so the positions the listener
 * receives index the list that was current when the row was bound.
 */
package tutor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.rounded
import app.ui2.visibleIf
import co.gallara.datamodel.model.account.tutorsignup.TutorCertificateData
import com.squareup.picasso.Picasso

class TutorCertificateAdapter(itemList: List<TutorCertificateData>) :
        RecyclerView.Adapter<TutorCertificateAdapter.TutorCertificateViewHolder>() {

    /**
     * This is public and can be replaced, but assigning it directly skips the refresh that setData
     * triggers.
     */
    var itemList: List<TutorCertificateData> = itemList
    /**
     * Stays null until setOnItemClickListener is called, and the safe calls below drop any clicks
     * made before then.
     */
    private var uploadPhotoListener: OnUploadPhotoClickListener? = null

    /**
     * Replaces the whole list and redraws every row, because no per-item change information is
     * kept.
     */
    fun setData(data: List<TutorCertificateData>) {
        itemList = data
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnUploadPhotoClickListener) {
        uploadPhotoListener = listener
    }

    interface OnUploadPhotoClickListener {
        fun onUploadPhotoClick(position: Int)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: TutorCertificateViewHolder, position: Int) {

        // A finished certificate hides the upload prompt and shows the photo and edit region. An
        // unfinished one shows only the prompt.
        val certificate = itemList[position]
        with(holder) {
            view.findViewById<LinearLayout>(ViewIds.upload_photo).visibleIf(certificate.isFinished.not())
            view.findViewById<ImageView>(ViewIds.photo_image).visibleIf(certificate.isFinished)
            // With an empty URL no load starts, and the image view keeps whatever it already
            // shows.
            if (certificate.imageUrl.isNotEmpty()) {
                Picasso.get()
                        .load(certificate.imageUrl)
                        .fit()
                        .centerCrop()
                        .transform(rounded())
                        .placeholder(DrawableIds.bg_text40_radius_4dp)
                        .into(view.findViewById<ImageView>(ViewIds.photo_image))
            }
            view.findViewById<LinearLayout>(ViewIds.tutor_certificate_edit_button_active_region).visibleIf(certificate.isFinished)
            view.findViewById<TextView>(ViewIds.upload_photo_title).text = certificate.name
            // Both click handlers capture the position at bind time. It stays valid because any
            // data change rebinds every row.
            view.findViewById<LinearLayout>(ViewIds.tutor_certificate_edit_button_active_region).setOnClickListener {
                onEditPhotoClick(position)
            }
            view.findViewById<LinearLayout>(ViewIds.upload_photo).setOnClickListener {
                onUploadTitleClick(position)
            }
        }
    }

    /**
     * Upload and edit both forward to onUploadPhotoClick, so the listener cannot tell which
     * control was tapped.
     */
    private fun onUploadTitleClick(position: Int) {
        uploadPhotoListener?.onUploadPhotoClick(position)
    }

    private fun onEditPhotoClick(position: Int) {
        uploadPhotoListener?.onUploadPhotoClick(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorCertificateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.view_edit_profile_tutor_certificate_item, parent, false)
        return TutorCertificateViewHolder(view)
    }

    class TutorCertificateViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
