/*
 * Holds one quote's text and a selected flag that marks it as a favorite. A static factory builds
 * the hard-coded quote list for a category name. Act_QuotesDetail sets the flags from stored
 * favorites and on taps, and QuotesDetailAdapter reads them to pick each row's icon. Favorites are
 * matched by quote text ignoring case, so the text also acts as the quote's identity.
 */
package com.dralelor.mirroreffectimage.Quotes_Files;

import java.util.ArrayList;

public class Quotes {
	/**
	 * The only category name getQuotesList recognises, and the match is case-sensitive.
	 */
	public static String COLUMN_Cristmas = "Cristmas";
	private String QuoteText = "";
	/**
	 * Set to true when the quote is a favorite; it decides the icon shown in manage mode.
	 */
	private boolean isQuoteSelected = false;

	/**
	 * Leaves an empty text and an unselected state.
	 */
	Quotes() {

	}

	/**
	 * Used by getQuotesList, which always passes false.
	 */
	Quotes(String q, boolean selected) {
		QuoteText = q;
		isQuoteSelected = selected;
	}

	/**
	 * Act_QuotesDetail compares this text with stored favorites and passes it to Act_TextEffect.
	 */
	public String getQuoteText() {
		return QuoteText;
	}

	public void setQuoteText(String quoteText) {
		QuoteText = quoteText;
	}

	public boolean isQuoteSelected() {
		return isQuoteSelected;
	}

	public void setQuoteSelected(boolean quoteSelected) {
		isQuoteSelected = quoteSelected;
	}

	/**
	 * Builds a fresh list on every call, so flags set on earlier lists are not carried over. A
	 * name other than "Cristmas", including null, yields an empty list because
	 * COLUMN_Cristmas.equals returns false. Lowercase "cristmas" also gives an empty list.
	 */
	public static ArrayList<Quotes> getQuotesList(String column_name) {
		ArrayList<Quotes> quotesList = new ArrayList<>();
		if (COLUMN_Cristmas.equals(column_name)) {
			// Every quote starts unselected, and favorite marks are applied afterwards by the
			// caller. The order here fixes each quote's list position, which the adapter and the
			// click handler use as an index.
			quotesList.add(new Quotes("Christmas is a season not only of rejoicing but of reflection.", false));
			quotesList.add(new Quotes("Christmas isn't a season. It's a feeling.", false));
			quotesList.add(new Quotes("Christmas waves a magic wand over this world, and behold, everything is softer and more beautiful.", false));
			quotesList.add(new Quotes("He who has not Christmas in his heart will never find it under a tree.", false));
			quotesList.add(new Quotes("Maybe Christmas, the Grinch thought, doesn't come from a store.", false));
			quotesList.add(new Quotes("For it is in giving that we receive.", false));
			quotesList.add(new Quotes("Christmas is joy, religious joy, an inner joy of light and peace.", false));
			quotesList.add(new Quotes("And know that I am with you always; yes, to the end of time.", false));
			quotesList.add(new Quotes("Christmas, my child, is love in action. Every time we love, every time we give, it's Christmas.", false));
			quotesList.add(new Quotes("I will honor Christmas in my heart, and try to keep it all the year.", false));
			quotesList.add(new Quotes("Christmas is doing a little something extra for someone.", false));
			quotesList.add(new Quotes("Let's be naughty and save Santa the trip.", false));
			quotesList.add(new Quotes("Every gift which is given, even though it be small, is in reality great, if it is given with affection.", false));
			quotesList.add(new Quotes("Christmas is the day that holds all time together.", false));
			quotesList.add(new Quotes("Santa Claus has the right idea - visit people only once a year.", false));
			quotesList.add(new Quotes("The two most joyous times of the year are Christmas morning and the end of school.", false));
			quotesList.add(new Quotes("The excellence of a gift lies in its appropriateness rather than in its value.", false));
			quotesList.add(new Quotes("It is a fine seasoning for joy to think of those we love", false));
			quotesList.add(new Quotes("Christmas makes me happy no matter what time of year it comes around.", false));
			quotesList.add(new Quotes("A good conscience is a continual Christmas.", false));
			quotesList.add(new Quotes("Unless we make Christmas an occasion to share our blessings, all the snow in Alaska won't make it 'white'.", false));
			quotesList.add(new Quotes("Christmas... is not an external event at all, but a piece of one's home that one carries in one's heart.", false));
			quotesList.add(new Quotes("Expectancy is the atmosphere for miracles.", false));
			quotesList.add(new Quotes("At Christmas play and make good cheer, for Christmas comes but once a year.", false));
			quotesList.add(new Quotes("Christmas is a stocking stuffed with sugary goodness.", false));
			quotesList.add(new Quotes("Christmas, children, is not a date. It is a state of mind.", false));
			quotesList.add(new Quotes("God is in the details.", false));
			quotesList.add(new Quotes("There would be no Christmas if there was no Easter.", false));
			quotesList.add(new Quotes("I wanted an electric train for Christmas but I got the saxophone instead.", false));
			quotesList.add(new Quotes("That is what Christmas should be about, I think - togetherness and playfulness. It's like a game.", false));
			quotesList.add(new Quotes("That's the true spirit of Christmas; people being helped by people other than me.", false));
			quotesList.add(new Quotes("No matter where I am in the world, I will always be back home for Christmas.", false));
			quotesList.add(new Quotes("I beg to present you as a Christmas gift the city of Savannah.", false));
			quotesList.add(new Quotes("Christmas is a time of year that's so romantic.", false));
			quotesList.add(new Quotes("I'd rather do community service than sit and write a load of Christmas cards.", false));
			quotesList.add(new Quotes("In France, Christmas is a family holiday. You stay home. New Year's Eve is when you go out.", false));
			quotesList.add(new Quotes("Don't give me books for Christmas; I already have a book.", false));
			quotesList.add(new Quotes("I built my church on Easter services, Christmas Eve services, and Norman Vincent Peale.", false));
			quotesList.add(new Quotes("You are not practicing Judaism if you celebrate Christmas.", false));
			quotesList.add(new Quotes("A Christmas Carol is such a fool-proof story you can't louse it up.", false));
			quotesList.add(new Quotes("I've never had a cold Christmas, as I always spend it back home in Australia.", false));
			quotesList.add(new Quotes("Halloween starts earlier and earlier, just like Christmas.", false));
			quotesList.add(new Quotes("The earliest you can play Christmas music is on Thanksgiving.", false));
			quotesList.add(new Quotes("Christmas is the antithesis of Thanksgiving. Christmas is pretty much a man-made holiday.", false));
			quotesList.add(new Quotes("I hate Christmas Day. It's for children and families. Not for people like me.", false));
			quotesList.add(new Quotes("Comic-Con is nerd Christmas. People go wanting to have fun.", false));
			quotesList.add(new Quotes("My early business ventures included growing Christmas trees and breeding birds.", false));
			quotesList.add(new Quotes("I grew up as a photo nut. Every Christmas I would get a new camera. It's a huge part of my life.", false));
			quotesList.add(new Quotes("I think 'Elf' is funny, with Will Ferrell. That's a great Christmas movie.", false));
			quotesList.add(new Quotes("My Christmases have always just been very simple and about family.", false));
			quotesList.add(new Quotes("Online, there's no time. It's always Christmas.", false));
		}
		// Holds 51 quotes for "Cristmas" and none otherwise.
		return quotesList;
	}
}
