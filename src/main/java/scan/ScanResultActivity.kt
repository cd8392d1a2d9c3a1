package scan

import androidx.appcompat.app.AppCompatActivity

/**
 * Plain class: the first commit only names it, as the key of the questionnaire's result
 * slot (QuestionActivity). Nothing starts it.
 */
class ScanResultActivity : AppCompatActivity()
