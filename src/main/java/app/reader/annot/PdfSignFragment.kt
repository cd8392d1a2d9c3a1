/*
 * Hosts a two-tab sheet: one tab sends typed text to the page the reader shows, and the other
 * places a saved signature or saves one drawn on the pad. fontSize follows the slider and is what
 * addText sends, starting from textConfig or the arguments. backNeedSave tracks an unsaved drawing
 * so that back can save it before close removes the sheet.
 */
package app.reader.annot

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SignPanelBinding
import app.pdf.viewer2.ColorViewModel
import app.pdf.viewer2.saveSignatureCoroutine
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity
import extensions.click
import kotlinx.coroutines.launch
import model.ImageItem
import pdf.edit.PdfTextDto
import storage.ImageStore
import util.DisplayUtils

/**
 * The reader's sheet for text and signatures (layout sign_panel, in the reader's sign_fragment).
 * First tab: text typed here is added to the page shown (the reader as SignSaveListener), at the
 * size the slider sets. Second tab: a tap on a saved signature (ImageStore) places it on the page;
 * a new one is drawn on the pad and saved (saveSignatureCoroutine). Back closes the sheet, saving a
 * drawing not saved yet (backNeedSave); its cancel button drops it.
 */
class PdfSignFragment : Fragment() {
    /**
     * Set in onCreateView; resetState checks that it is initialized before touching the views.
     */
    lateinit var binding: SignPanelBinding

    /** A drawing on the pad is not saved yet: back saves it. */
    var backNeedSave = false

    /** The text's style to start from: the saved one (MMKV), else PdfTextDto's default (18 sp, black). */
    private val textConfig by lazy { DefaultSignConfigFactory.instance.invoke() as PdfTextDto }
    /**
     * The size addText uses, taken from textConfig, then from the arguments, then from
     * updateValue.
     */
    private var fontSize = 0f
    /**
     * Scoped to the activity, so it is shared by everything in that activity that asks for a
     * ColorViewModel.
     */
    private val colors by lazy { ViewModelProvider(requireActivity())[ColorViewModel::class.java] }

    /**
     * Enabled from creation and tied to the view's lifecycle in onViewCreated; close turns it off
     * so the next back goes past this sheet.
     */
    private val back = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (backNeedSave) saveDrawing()
            close()
        }
    }

    fun getMDispatcher(): OnBackPressedDispatcher? = activity?.onBackPressedDispatcher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SignPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, back)
        // Taps on the sheet stay on it and do not reach the pages under it.
        binding.root.setOnClickListener { NoOpClickHandler.instance.invoke(it) }
        fontSize = textConfig.fontSize
        binding.opacitySlider.value = fontSize
        binding.backButton.click { BackPressHandler(this).invoke(it) }
        binding.exitButton.click { ExitSignHandler(this).invoke(it) }
        binding.firstTab.click { ShowFirstTabHandler(this).invoke(it) }
        binding.secondTab.click { ShowSecondTabHandler(this).invoke(it) }
        binding.decreaseButton.click { DecreaseValueHandler(this).invoke(it) }
        binding.increaseButton.click { IncreaseValueHandler(this).invoke(it) }
        val sliderListener = SliderChangeListener(this)
        binding.opacitySlider.addOnChangeListener { slider, value, _ -> sliderListener.onValueChange(slider, value) }
        binding.inputField.addTextChangedListener(TextChangeWatcher(this))
        binding.confirmButton.click { addText() }
        // colors.color holds a colour resource id, with black when unset. It is read once, so a
        // later change does not recolour the pad.
        binding.signPad.color = ContextCompat.getColor(requireContext(), colors.color.value ?: android.R.color.black)
        // Each finished stroke marks the drawing as unsaved.
        binding.signPad.onDrawn = { backNeedSave = true }
        binding.clearButton.click {
            binding.signPad.clear()
            backNeedSave = false
        }
        binding.saveButton.click { saveDrawing() }
        binding.signList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The list is rebuilt each time enabled changes, and once right now.
        colors.enabled.observe(viewLifecycleOwner) { showSignatures() }
        showSignatures()
        // With no arguments, or with signatures false, the text tab opens.
        if (arguments?.getBoolean(SIGNATURES) == true) ShowSecondTabHandler(this).invoke(null) else ShowFirstTabHandler(this).invoke(null)
        arguments?.getString(TEXT)?.let { text ->
            binding.inputField.setText(text)
            // Clamped so the slider accepts it: a size of 0 with a range of 10 to 40 becomes 10.
            // The size is read only when a text is given.
            fontSize = arguments!!.getFloat(SIZE).coerceIn(binding.opacitySlider.valueFrom, binding.opacitySlider.valueTo)
            binding.opacitySlider.value = fontSize
        }
    }

    /** The text size (sp) the slider and its minus and plus set. */
    fun updateValue(value: Float) {
        fontSize = value
    }

    private fun addText() {
        // Outside PDFReaderActivity nothing is added and the sheet stays open.
        val reader = activity as? PDFReaderActivity ?: return
        val text = binding.inputField.text?.toString().orEmpty()
        // Bits 1 and 16: a new id (the time), no width yet.
        val color = ContextCompat.getColor(requireContext(), textConfig.textColor)
        // The text goes to the page the reader shows now, at the current fontSize.
        reader.onSignChanged(PdfTextDto(0L, fontSize, color, text, 0f, 17), reader.readerView.displayedViewIndex, false, true)
        close()
    }

    private fun saveDrawing() {
        // An empty pad leaves the flag and the pad as they are.
        val bitmap = binding.signPad.toBitmap() ?: return
        // Cleared before saving starts; the bitmap is a separate copy, so clearing the pad does
        // not affect it.
        backNeedSave = false
        binding.signPad.clear()
        // The coroutine gets the application context and the view model rather than the fragment,
        // which back may remove right after.
        val context = requireContext().applicationContext
        val colors = colors
        // The activity's scope keeps the save running after the sheet closes.
        requireActivity().lifecycleScope.launch { saveSignatureCoroutine(bitmap, context, colors) }
    }

    private fun showSignatures() {
        // Builds a new adapter with ImageStore's current items each time.
        val items = ImageStore.items()
        binding.signList.adapter = SignatureAdapter(items) { item ->
            (activity as? PDFReaderActivity)?.placeSignature(item)
            close()
        }
    }

    private fun close() {
        // Disabled first so back goes on past the sheet; isAdded makes a second call do nothing,
        // and commitAllowingStateLoss lets it run after the state is saved.
        back.isEnabled = false
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /** The saved signatures, small. */
    private class SignatureAdapter(val items: List<ImageItem>, val onPick: (ImageItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Cells are 112 by 56 dp, with the image fitted inside.
            val size = DisplayUtils.dpToPx(56f)
            val view = ImageView(parent.context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(size * 2, size)
                scaleType = ImageView.ScaleType.FIT_CENTER
                setOnLongClickListener(SignLongClickListener())
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as ImageView).setImageBitmap(BitmapFactory.decodeFile(item.path))
            // Set on every bind so that a reused cell picks its current item.
            holder.itemView.setOnClickListener { onPick(item) }
        }
    }

    companion object {
        const val SIGNATURES = "signatures"
        const val TEXT = "text"
        const val SIZE = "size"

        /** The sheet on its text tab (with a text to edit, at its size), or on its signatures tab. */
        @JvmStatic
        fun newInstance(signatures: Boolean, text: String? = null, size: Float = 0f) = PdfSignFragment().apply {
            arguments = Bundle().apply {
                putBoolean(SIGNATURES, signatures)
                putString(TEXT, text)
                putFloat(SIZE, size)
            }
        }

        /** Back to a fresh sheet (after cancel): no text, the default size, the first tab. */
        @JvmStatic
        fun resetState(owner: PdfSignFragment) {
            // Before the view exists there is nothing to reset.
            if (!owner::binding.isInitialized) return
            owner.binding.inputField.setText("")
            owner.binding.opacitySlider.value = owner.textConfig.fontSize
            owner.binding.signPad.clear()
            owner.fontSize = owner.textConfig.fontSize
            ShowFirstTabHandler(owner).invoke(null)
        }
    }
}
