package ui.image
