/*
 * An open, empty Fragment subclass that other fragments can extend.
 */
package app.entry

import androidx.fragment.app.Fragment

open class EntryFragment : Fragment()
